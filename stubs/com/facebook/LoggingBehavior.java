// Stand-in for the Facebook SDK core (not served by any registry): the logging behaviour the code
// switches on and off.
package com.facebook;

public enum LoggingBehavior {
    /**
     * The real enum has many more values than this one.
     */
    APP_EVENTS
}
