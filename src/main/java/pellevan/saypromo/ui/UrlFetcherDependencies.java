package pellevan.saypromo.ui;

/**
 * The HTTP loader that UrlFetcher reads through.
 */
public interface UrlFetcherDependencies {
    /**
     * The loader that every UrlFetcher request goes through.
     */
    HttpFetch getHttpLoader();
}
