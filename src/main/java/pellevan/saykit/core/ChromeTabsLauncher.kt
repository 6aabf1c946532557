/*
 * Opens a URL in a Custom Tab over the current activity. If that throws for any reason, the
 * failure is logged, tracked and recorded before the URL goes to privacyInfo's opener.
 */
package pellevan.saykit.core

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

class ChromeTabsLauncher(
    components : AppComponents2,
) : AppComponents2 by components {
    suspend fun openUrl(
        url : String
    ) {
        val tag = "[ChromeTabs][open] url=$url"
        log.debug(tag)

        val activity = ActivityProvider.getActivity()
        val uri = Uri.parse(url)
        runCatching {
            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.build()
            // With no current activity, requireNotNull throws here, so that case also takes the
            // onFailure path.
            customTabsIntent.launchUrl(requireNotNull(activity) { "Activity is null" }, uri)
        }.onFailure {
            log.logThrowable(tag, it)
            scheduler.track("sk_exception", extra = tag, extra2 = it.message)
            dispatchers.recordException(it)
            // Custom tabs could not be shown, hand the url to the fallback opener
            privacyInfo.openUrl(url)
        }
    }
}
