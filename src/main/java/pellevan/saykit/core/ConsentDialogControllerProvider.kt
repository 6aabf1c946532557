/*
 * Returns a newly constructed ConsentDialogController each time it is invoked, with no
 * dependencies.
 */
package pellevan.saykit.core

internal object ConsentDialogControllerProvider : () -> ConsentDialogController {
    override fun invoke(): ConsentDialogController {
        return ConsentDialogController()
    }
}
