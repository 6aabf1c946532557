/*
 * Interface supplying the DTB ad loader, the SDK logger and the shared time-and-scope store.
 */
package pellevan.saykit.core;

public interface AdComponents {
    DtbAdLoader getDtbAdLoader();

    SdkLogger getLogger();

    DataStore getTimeAndScope();
}
