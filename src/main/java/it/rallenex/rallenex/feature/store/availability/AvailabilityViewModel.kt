/*
 * Loads store availability into an ItemsViewModel. At construction it reads StoreArgs and an
 * optional "funnel" entry from the saved state, calls start(), then launches loadAvailability.
 * withItems and withLoading give the base class copy-based updates of AvailabilityState. fetch
 * forwards requests to the coordinator but keeps the wrapped ApiResult for the caller.
 */
package it.rallenex.rallenex.feature.store.availability

import analytics.AnalyticsDelegate
import analytics.AnalyticsProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import items.ItemsViewModel
import kotlinx.coroutines.launch
import navargs.navArgs
import repository.StoreRepository
import result.ApiResult
import screen.RequestDelegate
import screen.RequestExecutor
import tracking.TrackingService

internal class AvailabilityViewModel(
    private val storeRepository: StoreRepository,
    private val coordinator: RequestDelegate,
    private val analyticsDelegate: AnalyticsDelegate,
    private val trackingService: TrackingService,
    savedStateHandle: SavedStateHandle,
) : ItemsViewModel<AvailabilityState>(coordinator),
    RequestExecutor by coordinator,
    AnalyticsProvider by analyticsDelegate {

    /**
     * Compose state: each update replaces the whole object, so readers of uiState see the change.
     */
    override var uiState: AvailabilityState by mutableStateOf(AvailabilityState())

    init {
        val storeArgs: StoreArgs = savedStateHandle.navArgs()
        // Null when the key is absent, and passed on unparsed as funnelRaw.
        val funnel: String? = savedStateHandle["funnel"]
        // Runs synchronously, before the load coroutine is launched.
        start()
        viewModelScope.launch {
            loadAvailability(
                locationId = storeArgs.locationId,
                storeId = storeArgs.storeId,
                funnelRaw = funnel,
            )
        }
    }

    /**
     * Returns a copy with only items replaced; the receiver is left unchanged.
     */
    override fun AvailabilityState.withItems(items: ArrayList<Any>): AvailabilityState = copy(items = items)

    /**
     * Returns a copy with only isLoading changed.
     */
    override fun AvailabilityState.withLoading(isLoading: Boolean): AvailabilityState = copy(isLoading = isLoading)

    // Returns the wrapped result of the request instead of its body.
    suspend fun <T> fetch(
        showLoading: Boolean,
        block: suspend () -> ApiResult<ApiResponse<T>>,
    ): ApiResult<ApiResponse<T>> = coordinator.request(showLoading, false, block)
}
