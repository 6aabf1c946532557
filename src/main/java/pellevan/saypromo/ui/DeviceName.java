package pellevan.saypromo.ui;

/**
 * The device name that the web player hands to its page.
 */
public interface DeviceName {
    /**
     * The value the web player gives its page as the device name.
     */
    String getDeviceName();
}
