package app.checkout.edenred

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState

/**
 * The url stays empty unless the link argument is present.
 */
data class EdenredAuthUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = emptyList(),
    val url: String = "",
) : ScreenUiState {
    override val items: List<ScreenEvent> get() = events
}

/**
 * The Edenred web flow went back to the checkout: the screen closes.
 */
object CheckoutReached : ScreenEvent()
