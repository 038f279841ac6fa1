package welcome

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import it.rallenex.rallenex.data.model.screen.WelcomeScreen

/**
 * The welcome screen: its texts once loaded, which social sign-in buttons are offered, the
 * messages still to show and whether a sign-in request is running.
 */
data class WelcomeUiState(
    val screen: WelcomeScreen? = null,
    val isLoading: Boolean = false,
    val errors: List<ScreenEvent> = emptyList(),
    val showPrimary: Boolean = true,
    val showSecondary: Boolean = true,
    val showTertiary: Boolean = true,
) : ScreenUiState {
    override val loading: Boolean
        get() = isLoading

    /**
     * The pending messages are the items of the ScreenUiState contract.
     */
    override val items: List<ScreenEvent>
        get() = errors
}

/**
 * A message of the welcome screen.
 */
sealed class FormItem : ScreenEvent() {
    /** A failed sign-in, with the server's message. */
    data class Error(val message: String) : FormItem()
}
