/*
 * Contract for supplying the installer info, typed as Tag, and the scheduler.
 */
package pellevan.saykit.core;

public interface PlatformProvider {
    Tag getInstallerInfo();

    ForwardingTimeProvider getScheduler();
}
