/*
 * Screen state with a loading flag and an event list that also serves as the screen's items.
 */
package thankyou

import app.architecture.ScreenUiState
import app.architecture.ScreenEvent

data class ThankYouUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = emptyList()
): ScreenUiState {

    override val items: List<ScreenEvent> get() {
        return events
    }
}
