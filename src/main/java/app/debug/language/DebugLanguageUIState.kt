/*
 * Immutable debug language screen state; items exposes events to ScreenUiState, and
 * selectedLanguage defaults to the device locale at creation.
 */
package app.debug.language

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import java.util.Locale

data class DebugLanguageUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = emptyList(),
    val languages: List<Locale> = emptyList(),
    val selectedLanguage: Locale = Locale.getDefault()
) : ScreenUiState {

    override val items: List<ScreenEvent>
        get() = events

}
