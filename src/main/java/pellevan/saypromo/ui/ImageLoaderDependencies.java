package pellevan.saypromo.ui;

/**
 * The HTTP loader that ImageLoader reads images through.
 */
public interface ImageLoaderDependencies extends UrlFetcherDependencies {
}
