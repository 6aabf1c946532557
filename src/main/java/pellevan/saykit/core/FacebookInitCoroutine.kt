/*
 * Initializes the Facebook SDK with the application context held by ServiceLocator.
 */
package pellevan.saykit.core

import com.facebook.FacebookSdk

internal fun initializeFacebookSdk() =
    FacebookSdk.sdkInitialize(ServiceLocator.appContext.value.context)
