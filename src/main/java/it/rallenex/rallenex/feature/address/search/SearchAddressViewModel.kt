/*
 * Drives an address search screen whose SearchState lives in a MutableStateFlow handed to the base
 * class. On creation it passes itself to SearchService.observeSearchQuery. loadCurrentLocation
 * feeds the device's last known position into onAction, or navigates to a locate destination when
 * no position is cached. The loading and error streams and every request helper go through the
 * same RequestDelegate, while the message and navigation streams come from ScreenState.
 */
package it.rallenex.rallenex.feature.address.search

import addresses.AddressActions
import addresses.AddressService
import android.annotation.SuppressLint
import android.location.Location
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.RequestDelegate
import base.RequestExecutor
import base.ScreenState
import base.ScreenViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import common.ApiResult
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import navargs.toCommonArgs
import navigation.NavigationHandler
import navigation.NavigationRequest
import places.SearchActions
import places.SearchService
import screen.BaseFlowScreenViewModel
import search.SearchState

class SearchAddressViewModel(
    private val fusedLocationClient: FusedLocationProviderClient,
    addressActions: AddressActions,
    searchActions: SearchActions,
    private val navigationHandler: NavigationHandler,
    private val repository: ScreenState,
    private val searchDelegate: RequestDelegate,
    savedStateHandle: SavedStateHandle
) : BaseFlowScreenViewModel<SearchState>(MutableStateFlow(SearchState()), repository, searchDelegate),
    ScreenViewModel, RequestExecutor {
    var latitude: Double? = null
    var longitude: Double? = null
    private val addressService: AddressService = addressActions
    private val searchService: SearchService = searchActions
    private val commonArgs: CommonArgs = savedStateHandle.toCommonArgs()

    init {
        // Launched in viewModelScope, so the query observation is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            searchService.observeSearchQuery(this@SearchAddressViewModel)
        }
    }

    override val loadingLiveData get() = searchDelegate.loadingLiveData

    override val loadingFlow get() = searchDelegate.loadingFlow

    override val errorLiveData get() = searchDelegate.errorLiveData

    override val errorFlow get() = searchDelegate.errorFlow

    override val messageLiveData get() = repository.messageLiveData

    override val messageFlow get() = repository.messageFlow

    override val navigationLiveData get() = repository.navigationLiveData

    override val navigationFlow get() = repository.navigationFlow

    override fun SearchState.withResults(locations: ArrayList<SearchLocation>) = copy(results = locations)

    override fun SearchState.withLoadingState(loading: Boolean) = copy(loading = loading)

    /**
     * Unlike executeRequest, these two helpers return the ApiResult wrapper, so the caller checks
     * for success or failure itself. Both pass false as the delegate's second flag.
     */
    suspend fun <T> requestApiResponse(
        loading: Boolean,
        block: suspend () -> ApiResult<ApiResponse<T>>
    ): ApiResult<ApiResponse<T>> = searchDelegate.request(loading, false, block)

    suspend fun <T> requestResult(loading: Boolean, block: suspend () -> ApiResult<T>): ApiResult<T> =
        searchDelegate.request(loading, false, block)

    /**
     * Lint's permission check is suppressed, so callers must already hold a location permission.
     * Without it, lastLocation throws a SecurityException.
     */
    @SuppressLint("MissingPermission")
    fun loadCurrentLocation() {
        val task = fusedLocationClient.lastLocation
        // Play services delivers these listeners on the main thread. A null location means no fix
        // is cached and leads to the locate screen, while a task failure goes to handleFailure.
        task.addOnSuccessListener { location: Location? ->
            if (location == null) {
                navigationHandler.navigate(NavigationRequest.Locate(commonArgs.destination, true, 4))
            } else {
                onAction(SearchAddressAction.UpdateLocation(location.latitude, location.longitude, 15.0f))
            }
        }.addOnFailureListener { handleFailure(it) }
    }

    /**
     * Returns the unwrapped payload T, in contrast to the two request helpers above.
     */
    override suspend fun <T> executeRequest(loading: Boolean, block: suspend () -> ApiResult<ApiResponse<T>>): T =
        searchDelegate.executeRequest(loading, block)
}
