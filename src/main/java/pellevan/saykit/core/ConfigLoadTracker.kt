package pellevan.saykit.core

/**
 * Reports config_loaded for RemoteConfigManager: the three ints are the load time, the block count
 * (or the rc_v2 flag) and the parse time, and defaultsMask clears ints as in
 * [TutorialTracker.logTutorialEvent].
 */
object ConfigLoadTracker {
    /**
     * The ints and mask pass through unchanged, so the mask bits mean the same as in
     * logTutorialEvent.
     */
    @JvmStatic
    fun trackLoaded(
        value1: Int,
        value2: Int,
        value3: Int,
        defaultsMask: Int,
        eventName: String,
        param1: String?,
        param2: String?,
        tracker: ConfigLoadTracker,
    ) = TutorialTracker.logTutorialEvent(value1, value2, value3, defaultsMask, eventName, param1, param2, TutorialTracker.INSTANCE)
}
