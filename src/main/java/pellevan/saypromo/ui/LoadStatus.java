package pellevan.saypromo.ui;

/**
 * Load state of an ad: IdleStatus, LoadingStatus, LoadedStatus or FailedStatus.
 */
public interface LoadStatus {
}
