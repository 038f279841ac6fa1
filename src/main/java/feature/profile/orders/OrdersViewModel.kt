/*
 * Runs an orders list screen. On creation it loads the first page through the screen-data delegate
 * and, if the response has a header, stores it with a search background colour. Typing reloads
 * from offset zero after a debounce, and scrolling asks the delegate for further pages with the
 * current query. Every change replaces the Compose-backed state with a copy whose loadingType
 * marks full-screen, overlay or next-page loading. searchJob is shared by init and search, so a
 * newer request cancels the one still running.
 */
package feature.profile.orders

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.architecture.BaseWidgetScreenViewModel
import app.architecture.ScreenEvent
import app.architecture.ScreenLayout
import app.architecture.WidgetActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.ui.theme.Color2
import app.theme.ColorDefaults
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import androidx.compose.ui.graphics.Color
import app.hexcolor.parseOrDefault
import app.dynamictext.ArgsReader
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.model.Endpoint
import app.navigation2.AppNavigator
import app.profile.ProfileServices
import app.screendata.ScreenDataViewModelDelegate
import refresh.RefreshableScreen

class OrdersViewModel @Inject constructor(
    private val dataSource: ScreenDataViewModelDelegate,
    delegateScope: CoroutineScopeHolder,
    settingsHolder: SettingsHolder,
    navigationHandler: AppNavigator,
    uiEvents: UiEvents,
    ui: ScreenEventBus,
    savedStateHandle: SavedStateHandle,
    widgetActionDelegate: WidgetActionDelegate,
    private val ordersRepository: ProfileServices
) : BaseWidgetScreenViewModel<OrdersUIState>(delegateScope,dataSource,null,settingsHolder,widgetActionDelegate,navigationHandler,ui,uiEvents), RefreshableScreen {
    private val navArgs: CommonArgs = ArgsReader.read(savedStateHandle)
    private val argsMap: Map<String, Any?> = navArgs.navArgs.args
    override var state: OrdersUIState by mutableStateOf(OrdersUIState(false, emptyList(),ScreenLayout.LayoutMode.FULL_SCREEN,null,
        ColorDefaults.DEFAULT_BACKGROUND_COLOR,false,""))
    /**
     * Alias for state, so every assignment goes through the mutableStateOf delegate and triggers
     * recomposition.
     */
    private var uiState: OrdersUIState
        get() = state
        set(value) { state = value }
    private var searchJob: Job? = null

    init {
        initNetworkDelegate()
        // The first load is shown as FULL_SCREEN loading.
        updateState(uiState,true)
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val data = dataSource.getDataFromSource(Endpoint.ORDERS, loading = true, canStop = false, queryParams = screenParams(""), offset = 0
            ){ ordersRepository.orders("", screenDataViewModelDelegate.offset,
                screenDataViewModelDelegate.pageSize, argsMap
            ) }
            data?.let {
                // The header is only replaced when the response carries one; a header without a
                // search background colour gets DEFAULT_BACKGROUND_COLOR.
                if(it.header!=null)
                    uiState = uiState.copy(
                        header = it.header,searchBackground = it.header.search?.backgroundColor?.run {
                            Color.parseOrDefault(Color2.WHITE.toColor(), this)
                        } ?: ColorDefaults.DEFAULT_BACKGROUND_COLOR)
            }
        }
    }

    override fun OrdersUIState.withEvents(events: ArrayList<ScreenEvent>): OrdersUIState = copy(events = events)

    override fun OrdersUIState.withLoading(loading: Boolean): OrdersUIState = copy(loading = loading)

    /**
     * Example: with a null link and query "abc", the result is link "", args as the map's toString
     * text, and query "abc".
     */
    fun screenParams(query: String): Map<String, String> =
        mapOf("link" to navArgs.link.orEmpty(), "args" to argsMap.toString(), "query" to query)

    /**
     * event wins over fullscreen: (s, false, true) gives NEXT_PAGE, (s, true) gives FULL_SCREEN,
     * and (s, false) gives OVERLAY.
     */
    private fun updateState(state: OrdersUIState, fullscreen: Boolean, event: Boolean = false){
        uiState = state.copy(loadingType = when {
            event -> ScreenLayout.LayoutMode.NEXT_PAGE
            fullscreen -> ScreenLayout.LayoutMode.FULL_SCREEN
            else -> ScreenLayout.LayoutMode.OVERLAY
        })
    }

    /**
     * Ending a refresh while a query is set clears the search and reloads the unfiltered list,
     * leaving showSearchBar unchanged; otherwise value only shows or hides the search bar.
     */
    override fun setRefreshing(value: Boolean) {
        if(!value && uiState.query.isNotEmpty()){
            search("")
        }else
            uiState = uiState.copy(showSearchBar = value)
    }

    fun search(query: String){
        updateState(uiState.copy(query = query),false)
        // Cancelling before the length check means typing "ab" still aborts a pending "abc" reload
        // without starting a new one, while an empty query passes and reloads everything.
        searchJob?.cancel()
        // one- and two-character queries don't trigger a reload
        if(query.isNotEmpty() && query.length < 3)
            return
        searchJob = viewModelScope.launch {
            // debounce while the user is typing
            delay(300)
            dataSource.getDataFromSource(Endpoint.ORDERS, loading = true, canStop = false, queryParams = screenParams(query), offset = 0
            ){ ordersRepository.orders(query, screenDataViewModelDelegate.offset,
                screenDataViewModelDelegate.pageSize, argsMap
            ) }
        }
    }

    /**
     * This job is not stored in searchJob, so a new search does not cancel a next-page load.
     */
    fun listScrolled(firstIndex: Int, lastIndex: Int) {
        viewModelScope.launch {
            // Loading is marked NEXT_PAGE before the delegate decides from firstIndex and
            // lastIndex whether another page is needed.
            updateState(uiState,false,true)
            screenDataViewModelDelegate.loadNextPageIfNeeded(firstIndex,lastIndex, screenParams(uiState.query), Endpoint.ORDERS
            ){ ordersRepository.orders(uiState.query, screenDataViewModelDelegate.offset,
                screenDataViewModelDelegate.pageSize, argsMap
            ) }
        }
    }
}
