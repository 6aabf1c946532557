/*
 * ResourceRequest pairing a RemoteResource with the UrlTarget it is fetched through.
 */
package pellevan.saypromo.ui;

public final class RemoteResourceRequest implements ResourceRequest {
    public final RemoteResource value;
    public final UrlTarget urlTarget;

    public RemoteResourceRequest(RemoteResource value, UrlTarget urlTarget) {
        this.value = value;
        this.urlTarget = urlTarget;
    }
}
