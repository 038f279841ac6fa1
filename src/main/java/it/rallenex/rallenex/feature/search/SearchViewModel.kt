/*
 * Holds the state of the search screen and fetches search suggestions for the store given in the
 * navigation arguments. Each suggestion request waits 300 ms and cancels the one before it, so
 * only the last query in a quick burst reaches the repository. A successful result records its
 * query in the Compose-backed state. An extra loading flow is added to the base class's loading
 * flows.
 */
package it.rallenex.rallenex.feature.search

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.ScreenViewModel
import cart.CartState
import common.HeaderController
import common.ScreenServices
import delegates.ModalNavigator
import delegates.RequestDelegate
import app.initdata.InitDataViewModel
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import java.util.ArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import loading.loadData
import navargs.navArgs
import app.navigation2.NavigationHandler
import searchdata.SearchRepository
import searchdata.SearchRepositoryImpl
import searchui.SearchState
import tracking.TrackingService

class SearchViewModel(
    repository: SearchRepositoryImpl,
    trackingService: TrackingService,
    cart: CartState,
    itemDelegate: RequestDelegate,
    modalNavigator: ModalNavigator,
    navigationHandler: NavigationHandler,
    header: HeaderController,
    initDataViewModel: InitDataViewModel,
    screenServices: ScreenServices,
    savedStateHandle: SavedStateHandle
) : ScreenViewModel<SearchState>(
    cart = cart,
    itemDelegate = itemDelegate,
    modalNavigator = modalNavigator,
    navigationHandler = navigationHandler,
    header = header,
    screenServices = screenServices
) {
    val service: SearchRepository = repository
    val trackingService = trackingService
    override var state: SearchState by mutableStateOf(SearchState())
    /**
     * Latest suggestion request; kept so the next call can cancel it before starting a new one.
     */
    var searchJob: Job? = null

    /**
     * Prepended to the base loading flows; within this class it is only ever set to false.
     */
    val searchLoading = MutableStateFlow(false)
    val storeArgs: StoreArgs = savedStateHandle.navArgs()

    init {
        initialize()
        // Starts a first suggestion load with no query. Because the request waits 300 ms, the
        // header title on the next line is set before that request can finish.
        getSearchSuggestions(null, false)
        state = state.copy(collapsedHeaderTitle = initDataViewModel.headerTitle)
    }

    override fun loadingFlows(): List<Flow<Boolean>> = listOf(searchLoading) + super.loadingFlows()

    override fun SearchState.withContent(list: ArrayList<Any>) =
        copy(content = list)

    override fun SearchState.withLoading(isLoading: Boolean) =
        copy(isLoading = isLoading)

    fun getSearchSuggestions(query: String?, active: Boolean) {
        // Does nothing when either id is empty, and in that case the pending request is not
        // cancelled.
        if (storeArgs.locationId.isEmpty() || storeArgs.storeId.isEmpty()) return
        // For example, calls at 0 ms and 200 ms: the first is cancelled during its delay, so only
        // the second queries, at 500 ms.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Debounce before querying suggestions.
            delay(300)
            loadData(active = active) {
                service.getSearchSuggestions(
                    locationId = storeArgs.locationId,
                    storeId = storeArgs.storeId,
                    args = storeArgs.destination.args,
                    query = query
                )
            }?.let {
                searchLoading.update { false }
                state = state.copy(query = query)
            }
        }
    }
}
