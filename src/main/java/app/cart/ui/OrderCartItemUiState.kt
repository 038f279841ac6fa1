package app.cart.ui

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import it.rallenex.rallenex.data.model.CartItem

/**
 * Every field has a default, so the view model can start from an empty state.
 */
data class OrderCartItemUIState(
  override val events: List<ScreenEvent> = listOf(),
  override val loading: Boolean = false,
  val originalItem: CartItem? = null,
  val replacementLabel: T0.b_2? = null,
  val replacementItem: CartItem? = null
): ScreenUiState
