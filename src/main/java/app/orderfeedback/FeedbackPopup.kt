/*
 * Holds one dialog's text, button labels and optional confirm action.
 */
package app.orderfeedback

data class FeedbackPopup(
    val description: String,
    val positiveButton: String,
    val negativeButton: String?,
    val onConfirm: (() -> Unit)?,
)
