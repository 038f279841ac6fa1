/*
 * Saves a new shopping list for the location, store and product held in a Compose state, then
 * reports the outcome. A save launches a coroutine in the view model scope and runs the list call
 * through the NetworkStatusDelegate's fetchData. It then branches on the returned resource. On
 * success it logs any tracking data and posts a cart update through the ScreenEventBus; on error
 * it parses the failure and posts it as a widget error. The same delegate also supplies the
 * RecaptchaRunner members through class delegation.
 */
package cart.ui


import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.ui.composables.ScreenEventBus
import app.ui.composables.ScreenUpdateListener.UpdateType.ADD_TO_CART_UPDATE
import app.dynamictext.ErrorResponseParser
import app.dynamictext.resourceApiCall
import kotlinx.coroutines.launch
import app.logging.Logger
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import app.profile.ProfileServices
import app.profile.UpdateShoppingListCall
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.TrackingResponse
import analytics.EventTracker

class AddShoppingListViewModel(
    private val navigator: ScreenEventBus,
    private val tracker: ProfileServices,
    private val trackingService: EventTracker,
    private val stateHolder: NetworkStatusDelegate,
) : RecaptchaRunner by stateHolder, ViewModel() {

    /**
     * With structural equality, assigning a copy that is equal under data-class equals leaves the
     * state unchanged and triggers no recomposition.
     */
    val uiState =
        mutableStateOf(AddShoppingListUiState(), structuralEqualityPolicy())


    fun onSaveClicked(text: String) {
        viewModelScope.launch {
            val result = stateHolder.fetchData(true, false) {
                // The list name is the typed text. Location, store and product are read from the
                // UI state when the call runs.
                // A new list: no list id yet, the typed name as its slug, then location, store and
                // product (UpdateShoppingListCall's authToken, listId and name).
                resourceApiCall {
                    // Invoking the constructed call gives a result whose generic type cannot be
                    // checked at runtime, hence the suppressed unchecked cast.
                    @Suppress("UNCHECKED_CAST")
                    UpdateShoppingListCall(
                        "",
                        text,
                        null,
                        tracker,
                        uiState.value.locationId,
                        uiState.value.storeId,
                        uiState.value.productId
                    )() as ApiResponse<TrackingResponse>
                }
            }
            when(result) {
                is Success -> {
                    result.data.data.tracking?.let {
                        trackingService.logProductImpressions(it)
                    }
                    // Posted on every success, whether or not tracking data was present.
                    navigator.notifyItemChanged(ADD_TO_CART_UPDATE)
                }
                is ErrorResource -> {
                    Logger.d(result.error)
                    val errorResponse = ErrorResponseParser.toErrorResponse(result.error)
                    navigator.postWidgetError(errorResponse.error)
                }
                is Loading -> Unit
            }
        }
    }

}
