/*
 * Holds the registration page's state: the screen model (null until fetched), which social logins
 * are enabled, a loading flag and pending events.
 */
package app.ui.screens

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import it.rallenex.rallenex.data.model.screen.RegistrationScreen

data class RegistrationUIState(
    val screen: RegistrationScreen?,
    val isGoogleEnabled: Boolean,
    val isFacebookEnabled: Boolean,
    val isAppleEnabled: Boolean,
    override val loading: Boolean,
    val events: List<ScreenEvent>
) : ScreenUiState {
    override val items: List<ScreenEvent> get() = events
}
