package pellevan.saykit.core

class ThermalStateListener(val owner: StateTracker) : (NamedCode) -> Unit {
    override fun invoke(state: NamedCode) {
        // The state name is stored before logging so it is current when the event fires.
        owner.state = state.name
        owner.scheduler.track(
            "sk_thermal_state",
            param1 = state.code,
            extra = state.name,
            extra2 = state.detail
        )
    }

    /**
     * The thermal state cannot be observed on this device; the reason becomes the state.
     */
    fun onUnavailable(reason: String) {
        owner.state = reason
        owner.scheduler.track("sk_thermal_state", extra = reason)
    }
}
