/*
 * Loads and shows the Google UMP consent form through the delegated ModuleComponents. Any
 * Throwable is logged, tracked as sk_exception and recorded, then turned into a null or false
 * result instead of propagating.
 */
package pellevan.saykit.core

import com.google.android.ump.ConsentForm
import kotlinx.coroutines.withContext

internal class GoogleConsentController(
  val delegate: ModuleComponents
) : ConsentController, ModuleComponents by delegate {

  override suspend fun loadConsentForm(): ConsentForm? {
    try {
      return requests.requestConsent()
    } catch (e: Throwable) {
      log.logThrowable("[GoogleConsentController][load]", e)
      scheduler.track("sk_exception", extra = "[GoogleConsentController][load]", extra2 = e.message)
      dispatchers.recordException(e)
      return null
    }
  }

  override suspend fun showConsentForm(consentForm: ConsentForm): Boolean {
    try {
      // The form is shown on the main dispatcher; true means the lambda returned without throwing.
      withContext(coroutineContexts.getMainDispatcher()) {
        ShowConsentFormLambda(this@GoogleConsentController, consentForm).invoke(this)
      }
      return true
    } catch (e: Throwable) {
      log.logThrowable("[GoogleConsentController][show]", e)
      scheduler.track("sk_exception", extra = "[GoogleConsentController][show]", extra2 = e.message)
      dispatchers.recordException(e)
      return false
    }
  }
}
