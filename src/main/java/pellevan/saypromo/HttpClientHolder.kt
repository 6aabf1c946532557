package pellevan.saypromo

import pellevan.saypromo.ui.ContextProvider
import pellevan.saypromo.ui.HttpClientProvider
import pellevan.saypromo.ui.PlayableEnvironment
import pellevan.saypromo.ui.RequestQueueDependencies
import pellevan.saypromo.ui.UrlFetcherDependencies

/**
 * What the saypromo classes take from the component that builds them.
 */
internal interface HttpClientHolder :
    ContextProvider,
    HttpClientProvider,
    PlayableEnvironment,
    RequestQueueDependencies,
    UrlFetcherDependencies
