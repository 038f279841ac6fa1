package productui


import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cart.CartViewModel
import app.coroutine.IoDispatcher
import app.ui.composables.ScreenEventBus
import app.ui.composables.ScreenUpdateListener
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.navigation2.AppNavigator
import app.resource.Success
import app.theme.ColorDefaults

/**
 * @property cartViewModel used to load the brand promo
 * @property navigationHandler the handler used to navigate to the link
 * @property updateEvents notified when the brand promo has been loaded
 * @property dispatcher the dispatcher used for the flows
 *
 */
class BrandPromoMultiViewModel(
    private val cartViewModel: CartViewModel,
    private val navigationHandler: AppNavigator,
    private val updateEvents: ScreenEventBus,
    private val dispatcher: IoDispatcher,
) : ViewModel() {

    /**
     * neverEqualPolicy counts every write as a change, so readers are notified even when the new
     * state equals the old one.
     */
    var uiState by mutableStateOf(
        BrandPromoMultiUIState(
            title = null,
            leaveButton = null,
            nextButton = null,
            badges = emptyList(),
            description = null,
            icons = emptyList(),
            campaigns = emptyList(),
            status = null,
            statusDescription = null,
            isCompleted = false,
            leaveLink = null,
            nextLink = null,
            locationId = "",
            storeId = "",
            brandPromoId = "",
            progress = 0f,
            progressCount = null,
            progressColor = ColorDefaults.Progress,
        ),
        neverEqualPolicy(),
    )

    /**
     * The ids are read once, when this is called. Each call starts another collector, and
     * collection stops when the ViewModel is cleared.
     */
    fun observeBrandPromo() {
        viewModelScope.launch {
            // flowOn moves only the upstream loading onto dispatcher. The collect block still runs
            // in viewModelScope's context.
            // The stored brand promo of this store (no campaign narrowing).
            cartViewModel.repository.cartDataSource.addProduct(
                uiState.locationId,
                uiState.storeId,
                uiState.brandPromoId,
                null,
            ).flowOn(dispatcher).collect { value ->
                // Only a successful load notifies the screen; other states are ignored
                if (value is Success<*>) {
                    // The event carries only the update type, so listeners must fetch the new data
                    // themselves.
                    updateEvents.notifyItemChanged(ScreenUpdateListener.UpdateType.MULTI_BRAND_PROMO_UPDATE)
                }
            }
        }
    }

    /**
     * Nothing happens when leaveLink is null, and the same holds for nextLink below.
     */
    fun onLeaveClick() {
        uiState.leaveLink?.let {
            navigationHandler
                .navigateWithArgs(
                    link = it,
                )
        }
    }

    fun onNextClick() {
        uiState.nextLink?.let {
            navigationHandler
                .navigateWithArgs(
                    link = it,
                )
        }
    }

    fun onCampaignClick(campaign: BrandPromoCampaignUIState) {
        campaign.link?.let {
            navigationHandler
                .navigateWithArgs(
                    link = it,
                )
        }
    }
}
