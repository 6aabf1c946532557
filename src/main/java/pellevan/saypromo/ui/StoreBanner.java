/*
 * Empty interface for banner kinds such as ButtonStoreBanner.
 */
package pellevan.saypromo.ui;

public interface StoreBanner {

}
