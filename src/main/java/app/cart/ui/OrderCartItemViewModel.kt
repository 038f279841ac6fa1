/*
 * Drives a cart item screen whose state lives in a Compose mutable state. Clicking a checked item
 * loads the claim-delete screen texts on the IO dispatcher and sends a ShowDialog event, while
 * clicking an unchecked item navigates to its link. deleteClaim calls the API on the IO
 * dispatcher. On success it logs, forwards tracking entries and requests a refresh; on error it
 * logs and posts the error message.
 */
package app.cart.ui

import app.screendata.logWithDefaults
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import analytics.EventTracker
import app.architecture.MutableStateViewModel
import app.architecture.ScreenEvent
import app.bridge3.ScreenViewModelDelegate
import app.logging.AnalyticsStore
import app.navigation2.AppNavigator
import it.rallenex.rallenex.data.source.network.SmApiService
import kotlinx.coroutines.CoroutineDispatcher
import app.dynamictext.resourceApiCall
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import app.ui.composables.UiEvents
import it.rallenex.rallenex.data.model.CartItem
import it.rallenex.rallenex.data.model.screen.ClaimManagementDeleteScreen
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrderCartItemViewModel(
  private val navigationHandler: AppNavigator,
  private val claimRepository: SmApiService,
  private val screenRepository: ScreenViewModelDelegate,
  private val trackingService: EventTracker,
  private val uiEvents: UiEvents,
  private val firebase: AnalyticsStore,
  private val ioDispatcher: CoroutineDispatcher
): MutableStateViewModel<OrderCartItemUIState>() {
  /**
   * Backing holder for state, starting from the all-default state with no items and loading false.
   */
  private val uiStateHolder = mutableStateOf(value = OrderCartItemUIState())

  override var state: OrderCartItemUIState
    get() = uiStateHolder.value
    set(value) { uiStateHolder.value = value }

  override fun OrderCartItemUIState.withEvents(events: ArrayList<ScreenEvent>) =
    copy(events = events)

  override fun OrderCartItemUIState.withLoading(loading: Boolean) =
    copy(loading = loading)

  init {
    initNetworkDelegate()
  }

  fun deleteClaim(orderDetailId: String, claimId: String) = viewModelScope.launch {
    // The API call runs on ioDispatcher, while the result is handled back on viewModelScope's
    // dispatcher.
    when (val response = withContext(ioDispatcher) {
      resourceApiCall { claimRepository.deleteClaim(orderDetailId, claimId) }
    }) {
      is Success -> {
        firebase.log("CLAIM_BUG: Deleted claim for: $orderDetailId")
        // The order detail id is the parameter key, and a fixed outcome string is its value.
        firebase.logParams(
          mapOf(orderDetailId to "claim delete success"))
        // Tracking is optional, and a null list logs nothing.
        response.data.data.tracking?.forEach {
          trackingService.logTracking(it)
        }
        uiEvents.requestRefresh()
      }
      is ErrorResource -> {
        firebase.log("CLAIM_BUG: Error deleting claim: ${response.error}")
        firebase.logException(response.error)
        // Only the error's message reaches the user, not the whole error.
        uiEvents.postMessage(message = response.error.message)
      }
      // resourceApiCall returns only Success or an error.
      is Loading -> Unit
    }
  }

  fun onCheckedItemClicked(p0: CartItem) {
    if (p0.checkbox == true) {
      // Falls back to the original item's id when the clicked item has none
      val orderDetailId = if (p0.orderDetailId.isNullOrEmpty()) {
        // This can still be null when no original item is set, and the dialog then carries a null
        // id.
        state.originalItem?.orderDetailId
      } else p0.orderDetailId
      viewModelScope.launch {
        val data = withContext(ioDispatcher) {
          screenRepository.getData({ screenRepository.screenRepository.getClaimManagementDelete() })
        }
        // A null screen response shows no dialog and gives no feedback.
        if (data != null) {
          sendEvent(OrderCartItemEvent.ShowDialog(
            dialog = DeleteClaimDialog(
              message = data.title,
              buttonNegative = data.notRemove,
              buttonPositive = data.remove,
              orderDetailId = orderDetailId)))
        }
      }
    }
    else {
      val link = p0.link
      // Unchecked items without a link do nothing when clicked.
      if (link != null) {
        navigationHandler.logWithDefaults(link)
      }
    }
  }
}
