package app.auth.email

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import it.rallenex.rallenex.data.model.screen.EmailAuthScreen

/**
 * screen stays null until the loader sets it, and no content is drawn before then.
 */
data class EmailAuthUiState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = emptyList(),
    val screen: EmailAuthScreen? = null,
) : ScreenUiState {
    /**
     * The pending events are the items of the ScreenUiState contract.
     */
    override val items: List<ScreenEvent>
        get() = events
}
