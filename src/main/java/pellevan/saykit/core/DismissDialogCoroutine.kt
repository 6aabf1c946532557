/*
 * Dismisses the loader dialog held by the service locator, if one is set.
 */
package pellevan.saykit.core

class DismissDialogCoroutine(
    private val host: LoaderController,
) {
    suspend operator fun invoke() {
        val addAccessorArg = ServiceLocator.loaderDialog.value
        val dialogRef = addAccessorArg.dialogRef ?: return
        // Clearing the reference before dismissing makes a repeated call return early.
        addAccessorArg.dialogRef = null
        dialogRef.get()?.dismiss()
    }
}
