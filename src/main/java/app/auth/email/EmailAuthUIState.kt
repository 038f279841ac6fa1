package app.auth.email

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import it.rallenex.rallenex.data.model.screen.EmailAuthScreen

/**
 * screen stays null until the loader sets it, and no content is drawn before then.
 */
data class EmailAuthUIState(
    override val loading: Boolean = false,
    override val events: List<ScreenEvent> = emptyList(),
    val screen: EmailAuthScreen? = null,
) : ScreenUiState<@JvmSuppressWildcards ScreenEvent>
