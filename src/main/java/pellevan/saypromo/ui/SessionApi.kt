/*
 * Adapts Component to AdSessionApi by forwarding every member to the component, so an ad screen
 * depends only on the narrower interface.
 */
package pellevan.saypromo.ui

import pellevan.saypromo.Component
import pellevan.saypromo.HttpClientHolder
import pellevan.shared.common.AppInfo
import pellevan.shared.common.DateTimeFormatter
import pellevan.shared.platform.CurrentDuration

/** The component as an ad screen sees it. */
internal class SessionApi(private val component: Component) : AdSessionApi {
    /**
     * Called anew on each use, not stored, so callers see whatever the component returns at that
     * moment.
     */
    override fun getConfig(): Config = component.playableFileCache()
    override val platform: CoroutineContexts get() = component.coroutineContexts.value
    override val network: Network get() = component.network.value
    override val currentDuration: CurrentDuration get() = component.getCurrentDuration()
    override val dateTimeFormatter: DateTimeFormatter get() = component.getDateTimeFormatter()
    override val sessionStore: SessionStore get() = component.sessionStore.value
    override val settings: Settings get() = component.settings.value
    override val appInfo: AppInfo get() = component.getAppInfo()
    /**
     * Returns the component itself, which is also the HttpClientHolder.
     */
    override val services: HttpClientHolder get() = component
}
