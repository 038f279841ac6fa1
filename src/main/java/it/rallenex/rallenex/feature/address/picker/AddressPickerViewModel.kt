/*
 * Backs an address picker screen with Compose-observed PickerState. On creation it starts
 * observing addresses. It then fetches the current delivery address through AddressService in
 * viewModelScope and stores the result as a new state copy. The loading and error streams and
 * executeRequest all forward to the one RequestDelegate, so requests made here and the exposed
 * loading and error signals share a single source.
 */
package it.rallenex.rallenex.feature.address.picker

import addresses.AddressActions
import addresses.AddressService
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.RequestDelegate
import base.RequestExecutor
import base.ScreenState
import common.ApiResult
import it.rallenex.rallenex.data.model.address.Address
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import kotlinx.coroutines.launch
import navargs.toCommonArgs
import app.navigation2.NavigationHandler
import picker.PickerState
import screen.BaseScreenViewModel
import tracking.TrackingService

class AddressPickerViewModel(
    private val repository: ScreenState,
    private val addressActions: RequestDelegate,
    pickerActions: AddressActions,
    private val trackingService: TrackingService,
    private val navigationHandler: NavigationHandler,
    savedStateHandle: SavedStateHandle
) : BaseScreenViewModel<PickerState>(repository, addressActions), RequestExecutor {
    private val addressService: AddressService = pickerActions
    private val commonArgs: CommonArgs = savedStateHandle.toCommonArgs()
    /**
     * Held in Compose state, so replacing it with a copy lets the composables that read it redraw.
     */
    override var state by mutableStateOf(PickerState())

    init {
        observeAddresses()
        // A missing "type" argument yields null, which compares unequal, so the flag is true only
        // when the value is exactly "click_and_collect".
        val isVelraLix = commonArgs.destination.args["type"] == "click_and_collect"
        viewModelScope.launch {
            // Passing true asks the delegate to show loading, and the call returns the unwrapped
            // payload rather than the ApiResult.
            val addresses = executeRequest(true) {
                addressService.getCurrentDeliveryAddressIfLogged(isVelraLix)
            }
            state = state.withAddresses(addresses)
        }
    }

    override val loadingLiveData get() = addressActions.loadingLiveData

    override val loadingFlow get() = addressActions.loadingFlow

    override val errorLiveData get() = addressActions.errorLiveData

    override val errorFlow get() = addressActions.errorFlow

    override fun PickerState.withLoading(loading: Boolean) = copy(loading = loading)

    override fun PickerState.withAddresses(addresses: ArrayList<Address>) = copy(addresses = addresses)

    override suspend fun <T> executeRequest(loading: Boolean, block: suspend () -> ApiResult<ApiResponse<T>>): T =
        addressActions.executeRequest(loading, block)
}
