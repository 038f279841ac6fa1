/*
 * Immutable cart item screen state: pending events, a loading flag, the original item and an
 * optional replacement item with its styled label.
 */
package app.cart.ui

import androidx.compose.ui.text.AnnotatedString
import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import it.rallenex.rallenex.data.model.CartItem

data class OrderCartItemUIState(
  val events: List<ScreenEvent> = listOf(),
  override val loading: Boolean = false,
  val originalItem: CartItem? = null,
  val replacementLabel: AnnotatedString? = null,
  val replacementItem: CartItem? = null
): ScreenUiState {
    /**
     * Satisfies ScreenUiState by exposing the pending events list.
     */
    override val items: List<ScreenEvent> get() = events
}
