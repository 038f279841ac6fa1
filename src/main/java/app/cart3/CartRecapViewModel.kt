package app.cart3

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import analytics.EventTracker
import app.navigation2.AppNavigator
import app.ui.composables.UiEvents
import it.rallenex.rallenex.data.model.CartRecap

internal class CartRecapViewModel(
  val navigationHandler: AppNavigator,
  private val trackingService: EventTracker,
  private val cartRepository: UiEvents
): ViewModel() {
  /**
   * A plain property, so setting it does not update uiState.
   */
  var cartRecap: CartRecap? = null
  /**
   * Compose state, so reads of uiState made during composition recompose when the value changes.
   */
  private val uiStateHolder = mutableStateOf(CartRecapUIState())

  val uiState: CartRecapUIState
    get() = uiStateHolder.value
}
