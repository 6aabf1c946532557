package pellevan.saykit.core

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

internal class ChromeTabsLauncher(
    components : AppComponents2,
) : ChromeTabsDependencies by components {
    suspend fun openUrl(
        url : String
    ) {
        val tag = "[ChromeTabs][open] url=$url"
        logger.d(tag)

        val activity = ActivityProvider.getActivity()
        val uri = Uri.parse(url)
        // Any failure building or launching the tab is logged, tracked, reported and then handed
        // to the fallback opener, so the caller never sees the exception.
        runCatching {
            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.build()
            customTabsIntent.launchUrl(activity, uri)
        }.onFailure {
            logger.e(tag, it)
            scheduler.trackEvent("sk_exception", extra = tag, extra2 = it.message)
            dispatchers.crash(it)
            // Custom tabs could not be shown, hand the url to the fallback opener
            sessionPrivacy.open(url)
        }
    }
}
