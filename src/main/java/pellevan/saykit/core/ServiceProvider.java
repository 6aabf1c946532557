/*
 * Interface supplying the time-and-scope store and the system-info provider.
 */
package pellevan.saykit.core;

public interface ServiceProvider {
    DataStore getTimeAndScope();

    ForwardingSystemInfo getSystemInfoProvider();
}
