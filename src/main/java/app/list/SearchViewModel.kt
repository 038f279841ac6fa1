/*
 * Backs the store search screen with one Compose state object and a coroutine job for the pending
 * suggestions request. Every suggestions load goes through getSearchSuggestions. It waits 300 ms
 * before calling the repository and cancels any earlier pending load, so quick typing ends in one
 * request for the latest text. Extra loading comes from loadingFlow2, which is added to the base
 * class's loading flows. The store ids from the saved state must be read before init runs, because
 * init starts the first load.
 */
package app.list

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.architecture.BaseWidgetScreenViewModel
import app.architecture.WidgetActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.NetworkStatusDelegate
import app.bridge3.SettingsHolder
import app.dynamictext.ArgsReader
import app.initdata.InitDataViewModel
import app.navigation2.AppNavigator
import app.screendata.ScreenDataViewModelDelegate
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import analytics.EventTracker
import dagger.hilt.android.lifecycle.HiltViewModel
import app.architecture.ScreenEvent
import app.resource.Resource
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import search.SearchRepository
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SearchViewModel @Inject constructor(
    delegateScope: CoroutineScopeHolder,
    val searchRepository: SearchRepository,
    val trackingService: EventTracker,
    screenDataViewModelDelegate: ScreenDataViewModelDelegate,
    networkStatusDelegate: NetworkStatusDelegate,
    widgetActionDelegate: WidgetActionDelegate,
    settingsHolder: SettingsHolder,
    navigationHandler: AppNavigator,
    widgetListViewHelper: ScreenEventBus,
    initDataViewModel: InitDataViewModel,
    sharedMessage: UiEvents,
    savedStateHandle: SavedStateHandle,

    ) : BaseWidgetScreenViewModel<SearchUIState>(
    delegateScope = delegateScope,
    screenDataViewModelDelegate = screenDataViewModelDelegate,
    networkStatusDelegate = networkStatusDelegate,
    settingsHolder = settingsHolder,
    widgetActionDelegate = widgetActionDelegate,
    navigationHandler = navigationHandler,
    widgetListViewHelper = widgetListViewHelper,
    sharedMessage = sharedMessage
) {

    /**
     * With neverEqualPolicy, every assignment notifies readers, even when the new copy equals the
     * old one.
     */
    override var state: SearchUIState by mutableStateOf(
        SearchUIState(),
        neverEqualPolicy()
    )

    /**
     * Returns a copy with only the events replaced, so the rest of the state carries over.
     */
    override fun SearchUIState.withEvents(events: ArrayList<ScreenEvent>): SearchUIState {

        return copy(events = events)

    }


    override fun SearchUIState.withLoading(loading: Boolean): SearchUIState {

        return copy(loading = loading)

    }

    /**
     * A loading flag of this screen's own, which removeSuggestionsCoroutine raises while it runs.
     */
    val loadingFlow2 = MutableStateFlow(false);

    /**
     * The flows from the base class plus loadingFlow2, so that flag counts toward the screen's
     * loading state.
     */
    override fun getLoadingFlows(): List<Flow<Boolean>> {
        return super.getLoadingFlows() + listOf(loadingFlow2)
    }

    /**
     * Holds the suggestions request that is delayed or still running, so a newer call can cancel
     * it.
     */
    private var suggestionsJob: Job? = null

    /** Runs the screen's requests: the loader while one runs, a failure as an error event. */
    internal val scope: NetworkStatusDelegate? = networkStatusDelegate

    /**
     * Runs [block] through this runner, with the loader when [forced], and hands back the
     * response's data: null when the request failed.
     */
    internal suspend fun <T> NetworkStatusDelegate.baseRequest(
        forced: Boolean,
        block: suspend () -> Resource<ApiResponse<T>>
    ): T? = execute(forced, block)

    fun getSearchSuggestions(query: String?, forced: Boolean) {
        // With either id empty, as happens with the empty StoreArgs fallback, no request is made.
        if (storeArgs.locationId.isEmpty() || storeArgs.storeId.isEmpty()) return
        suggestionsJob?.cancel()
        // The 300 ms delay is a debounce: "a" then "ab" typed within it cancels the first job, so
        // only "ab" is requested.
        suggestionsJob = viewModelScope.launch {
            // wait a little bit before calling the api
            delay(300)

            getData(endpoint = null, processPreload = forced) {
                searchRepository.getSearchSuggestions(
                    locationId = storeArgs.locationId,
                    storeId = storeArgs.storeId,
                    otherParams = storeArgs.navArgs.args,
                    term = query.orEmpty()
                )
            }?.let {
                // Runs only on a non-null result. The query is stored as given, so the initial
                // null load leaves it as "".
                loadingFlow2.update { false }
                state = state.copy(query = query.orEmpty())
            }
        }
    }


    /**
     * The typed text becomes the query, and the suggestions for it replace a request still
     * waiting for the previous text.
     */
    fun searchTextChanged(text: String) {
        state = state.copy(query = text)
        suggestionsJob?.cancel()
        getSearchSuggestions(text, false)
    }

    /**
     * Searching opens the store's results for the typed query (RoutePatterns.SEARCH_PRODUCTS); with
     * no query it asks the same widgets again, showing the loader.
     */
    fun searchButtonClicked() {
        suggestionsJob?.cancel()
        // Trimming makes a query of only spaces count as empty, and Uri.encode keeps characters
        // such as "/" or spaces from breaking the path segment.
        val term = state.query.trim()
        if (term.isEmpty()) getSearchSuggestions(state.query, true)
        else navigationHandler.navigateWithArgs("/locations/${storeArgs.locationId}/stores/${storeArgs.storeId}/search/${Uri.encode(term)}")
    }

    /**
     * This is declared above init, and Kotlin runs initializers in declaration order, so the ids
     * are set before the first load reads them.
     */
    val storeArgs: StoreArgs = ArgsReader.readStoreArgs(savedStateHandle) ?: StoreArgs("", "")


    init {
        // This runs before the first request is launched below.
        initNetworkDelegate()

        // load suggestion-data
        getSearchSuggestions(null, false)
        // The barcode entry is shown only when the init data reports promos.
        state = state.copy(
            isBarcodeVisible = initDataViewModel.hasPromos
        )
    }
}
