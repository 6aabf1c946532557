package pellevan.saypromo.ui;

/**
 * A resource fetched from a remote URL (see RemoteResourceRequest).
 */
public interface RemoteResource {
}
