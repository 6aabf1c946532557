package pellevan.saykit.core

import com.google.android.ump.ConsentForm
import kotlinx.coroutines.CoroutineScope

class ShowConsentFormLambda(
    val controller: GoogleConsentController,
    val form: ConsentForm,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Presentation is delegated to the presenter held by the controller's dependencies.
        controller.deps.consentFormPresenter.show(form)
    }
}
