/*
 * Joins the narrow dependency interfaces that saypromo classes each take into one type, which
 * Component implements. A class can then be handed the whole component while depending only on its
 * own slice. get(context) returns the process's one component, built under a lock on first use.
 */
package pellevan.saypromo

import android.content.Context
import pellevan.saypromo.ui.AdComponent
import pellevan.saypromo.ui.AdLoader
import pellevan.saypromo.ui.AdLoaderDependencies
import pellevan.saypromo.ui.ContextProvider
import pellevan.saypromo.ui.DiskSpaceGuard
import pellevan.saypromo.ui.HttpClientProvider
import pellevan.saypromo.ui.ImageLoader
import pellevan.saypromo.ui.ImageLoaderDependencies
import pellevan.saypromo.ui.SessionStore
import pellevan.saypromo.ui.LoggerRegistry
import pellevan.saypromo.ui.Network
import pellevan.saypromo.ui.PlayableEnvironment
import pellevan.saypromo.ui.PlayableFileCache
import pellevan.saypromo.ui.PromoDependencies
import pellevan.saypromo.ui.ReportingComponent
import pellevan.saypromo.ui.RequestQueueDependencies
import pellevan.saypromo.ui.ServiceBundle
import pellevan.saypromo.ui.ServiceBundleView
import pellevan.saypromo.ui.Settings
import pellevan.saypromo.ui.StreamOperations
import pellevan.saypromo.ui.UrlFetcherDependencies

/**
 * What the saypromo classes take from the component that builds them.
 */
internal interface HttpClientHolder :
    AdComponent,
    AdLoaderDependencies,
    ContextProvider,
    CoreComponent,
    HttpClientProvider,
    ImageLoaderDependencies,
    PlayableEnvironment,
    PromoDependencies,
    ReportingComponent,
    RequestQueueDependencies,
    SayPromoDependencies,
    ServiceBundle,
    ServiceBundleView,
    UrlFetcherDependencies {
    fun playableFileCache(): PlayableFileCache
    val settings: Settings
    val spaceGuard: DiskSpaceGuard
    val streamOperations: StreamOperations
    val eventLogger: LoggerRegistry
    val network: Network
    val loader: AdLoader
    /**
     * adHolder and imageLoader are Lazy, so holders of this interface can put off building the
     * session store and image loader until needed.
     */
    val adHolder: Lazy<SessionStore>
    val imageLoader: Lazy<ImageLoader>

    companion object {
        // Returns the same component for any context, since ComponentHolder keeps one per process,
        // built from the application context.
        fun get(context: Context): HttpClientHolder = ComponentHolder.get(context)
    }
}
