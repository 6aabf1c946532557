package pellevan.saykit.core

class ThermalStateListener(val owner: StateTracker) : (NamedCode) -> Unit {
    override fun invoke(state: NamedCode) {
        // The state name is stored before logging so it is current when the event fires.
        owner.state = state.name
        owner.source.eventTracker.logEvent(
            "sk_thermal_state",
            value = state.code,
            extra = state.name,
            extra2 = state.detail
        )
    }
}
