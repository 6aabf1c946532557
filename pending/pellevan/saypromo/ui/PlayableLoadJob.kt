package pellevan.saypromo.ui

import pellevan.shared.util.checkIsActive
import pellevan.shared.util.throwIfCancel

internal suspend fun loadPlayable(owner: PlayableController, request: PlayableRequest, state: LoadState) {
    val config = try {
        // The cast assumes loadPlayable is only called while the state is a RequestState; any
        // other state throws ClassCastException, which the catch below routes to handle(e).
        val config = owner.services.configProvider().loadConfig(request, (state as RequestState).key)
        checkIsActive()
        synchronized(owner) {
            // Under the owner lock, the config is merged only if the state is already LoadedState;
            // otherwise the state is left untouched.
            owner.state.also {
                if (it is LoadedState) {
                    owner.state = it.copy(config = config)
                }
            }
        }
        owner.services.adCache()
            .prepare(request, config.playablePrioritized, config.playableStoreUrl)
        config
    } catch (e: Throwable) {
        // Cancellation is rethrown first so a cancelled job never reports it as a load error.
        e.throwIfCancel()
        // If the job is no longer active, no error is reported after cancellation.
        checkIsActive()
        owner.handle(e)
        return
    }
    // Rechecked after the cache preparation so a job cancelled in the meantime does not deliver
    // the config.
    checkIsActive()
    owner.handle(config)
}
