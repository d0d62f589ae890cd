/*
 * Defines the one-shot actions sent to the attachments sheet and the upload progress value type.
 */
package app.attachments

/** One-off requests of the attachments view model to its sheet. */
sealed class UiAction {
    object HideKeyboard : UiAction()
}

/** Upload progress, 0 to 100. */
data class Progress(val progress: Int)
