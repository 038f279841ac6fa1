/*
 * Keeps the cart recap screen's state in a Compose mutable state and reacts to its taps. Expand
 * taps toggle one section flag through copy, the fees tap posts a modal built from cartRecap, and
 * link taps are handed to navigationHandler.
 */
package app.cart3

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import analytics.EventTracker
import app.navigation2.AppNavigator
import app.ui.composables.UiEvents
import app.screendata.logWithDefaults
import app.widget.WidgetListModal
import it.rallenex.rallenex.data.model.CartRecap

internal class CartRecapViewModel(
  val navigationHandler: AppNavigator,
  private val trackingService: EventTracker,
  private val cartRepository: UiEvents
): ViewModel() {
  /**
   * Only serviceFeesClicked reads it; while it is null the fees tap does nothing.
   */
  var cartRecap: CartRecap? = null
  /**
   * Each change replaces the whole value with a copy, so readers of uiState get the new snapshot.
   */
  val uiStateHolder = mutableStateOf(CartRecapUIState())

  val uiState: CartRecapUIState
    get() = uiStateHolder.value

  /**
   * The service-fees button opens the fees' modal with content.
   */
  fun serviceFeesClicked() {
    // Nothing is posted if cartRecap, its serviceFees or their modal is null.
    cartRecap?.serviceFees?.modal?.let {
      cartRepository.postModal(WidgetListModal(it), "modal-with-content")
    }
  }

  fun preAuthorizationExpandClicked() {
    // The first tap turns false into true, and the next tap turns it back to false.
    uiStateHolder.value = uiState.copy(preAuthorizationExpanded = !uiState.preAuthorizationExpanded)
  }

  fun selmeNixExpandClicked() {
    uiStateHolder.value = uiState.copy(selmeNixExpanded = !uiState.selmeNixExpanded)
  }

  /**
   * A tap on a link in the recap's texts: the tapped annotation's url is opened.
   */
  fun handleLink(tag: String, link: String) {
    navigationHandler.logWithDefaults(link)
  }
}
