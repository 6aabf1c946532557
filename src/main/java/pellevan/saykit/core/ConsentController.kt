package pellevan.saykit.core

import com.google.android.ump.ConsentForm

/**
 * Loads and shows the consent form; failures come back as null or false.
 */
internal interface ConsentController {
    /**
     * A null form cannot be passed on, as showConsentForm takes only a non-null one.
     */
    suspend fun loadConsentForm(): ConsentForm?

    suspend fun showConsentForm(consentForm: ConsentForm): Boolean
}
