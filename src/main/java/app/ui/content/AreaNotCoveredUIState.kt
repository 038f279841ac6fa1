/*
 * Holds the dialog's texts, contact link, loading flag, pending events and sign-in flag. The texts
 * stay null until screen data arrives, and events double as the interface's items.
 */
package app.ui.content

import androidx.compose.ui.text.AnnotatedString
import app.architecture.ScreenEvent
import app.architecture.ScreenUiState

data class AreaNotCoveredUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent>,
    val title: AnnotatedString?,
    val message: AnnotatedString?,
    val contactButton: AnnotatedString?,
    val contactLink: String?,
    val labelOr: AnnotatedString?,
    val retryButton: AnnotatedString?,
    val isLoggedIn: Boolean
) : ScreenUiState {
    /** The pending screen events are the items the architecture reads. */
    override val items: List<ScreenEvent> get() = events
}
