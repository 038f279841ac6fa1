/*
 * Holds the state of the order claim screen and starts loading it as soon as the view model is
 * created. Fetching, paging, refreshing, the cache check and the exposed LiveData streams are all
 * passed to claimStore. Action registration and the events stream go to actionHandler. The init
 * block requests the claim endpoint with a loader that calls repository.getOrderClaim for the
 * order id read from the saved state.
 */
package app.hilt.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.architecture.EventSource
import app.architecture.ShowDataCoroutine
import app.architecture.UiAction
import app.architecture.WidgetActionDelegate
import app.dynamictext.ArgsReader
import app.logging.AnalyticsStore
import app.model.Endpoint
import app.resource.Event
import app.resource.Resource
import app.screendata.ScreenDataHolder
import app.screendata.ScreenDataViewModelDelegate
import app.ui.composables.UiEvents
import app.privacy.gpp.GppStringHandler
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import it.rallenex.rallenex.data.model.Header
import it.rallenex.rallenex.data.model.ModalLink
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.Widget
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import kotlinx.coroutines.launch

internal class OrderClaimViewModel
    constructor(
        delegateScope: CoroutineScopeHolder,
        internal val repository: GppStringHandler,
        internal val claimStore: ScreenDataViewModelDelegate,
        internal val navigator: SettingsHolder,
        private val actionHandler: WidgetActionDelegate,
        savedStateHandle: SavedStateHandle,
        uiEvents: UiEvents,
        private val firebase: AnalyticsStore,
    ) : ViewModel(delegateScope),
        EventSource,
        ScreenDataHolder {
        internal val loadState = UiEvents.loadState

        // Read once from the saved state at construction. It feeds both the request params and the
        // repository call in init.
        internal val orderId: String = ArgsReader.orderId(savedStateHandle)

        // Both orderId and args are declared above the init block, so they are already set when
        // init builds the request.
        private val args = ArgsReader.commonArgs(savedStateHandle)

        /**
         * 초기화 시 주문 클레임 화면 데이터를 불러옵니다.
         */
        init {
            firebase.log("CLAIM_BUG: " + "Fetching screen in `init`")
            // The fetch runs in viewModelScope and is cancelled when the view model is cleared.
            // navArgs is turned into a string because the params map holds only strings.
            viewModelScope.launch {
                fetchScreen(
                    endpoint = Endpoint.ORDER_CLAIM,
                    force = true,
                    params =
                        mapOf(
                            "link" to args.link,
                            "orderId" to orderId,
                            "navArgs" to args.navArgs.toString(),
                        ),
                    fetch = {
                        firebase.log("CLAIM_BUG: " + "Fetched claim for order $orderId")
                        repository.getOrderClaim(orderId)
                    },
                )
            }
        }

        // Registering and unregistering go to actionHandler, not claimStore, so actions and the
        // events stream share one owner.
        override fun register(action: UiAction) {
            actionHandler.register(action)
        }

        override fun unregister(action: UiAction) {
            actionHandler.unregister(action)
        }

        // This and each screen-data member below pass their arguments unchanged to claimStore,
        // which owns the page, cache and LiveData values read here.
        override suspend fun fetchScreen(
            endpoint: Endpoint,
            force: Boolean,
            cache: Boolean,
            params: Map<String, String>,
            page: Int,
            fetch: suspend () -> Resource<ApiResponse<ScreenData>>,
        ) = claimStore.fetchScreen(endpoint, force, cache, params, page, fetch)

        override suspend fun loadData(
            page: Int,
            limit: Int,
            params: Map<String, String>,
            endpoint: Endpoint,
            loader: suspend () -> Resource<ApiResponse<ScreenData>>,
        ) = claimStore.loadData(page, limit, params, endpoint, loader)

        override suspend fun requestScreen(
            refresh: Boolean,
            storeOffset: Boolean,
            limit: Int,
            fetch: suspend () -> Resource<ApiResponse<ScreenData>>,
        ) = claimStore.requestScreen(refresh, storeOffset, limit, fetch)

        override fun saveScreen(
            newData: ScreenData,
            body: ShowDataCoroutine,
        ) = claimStore.saveScreen(newData, body)

        override fun refresh() {
            claimStore.refresh()
        }

        override val pageSize: Int get() = claimStore.pageSize

        override val items: LiveData<List<Widget>> get() = claimStore.items

        override val footerItem: LiveData<Widget> get() = claimStore.footerItem

        override val pinnedItem: LiveData<Widget> get() = claimStore.pinnedItem

        override val header: LiveData<Header> get() = claimStore.header

        override val errorState get() = claimStore.errorState

        override val refreshing get() = claimStore.refreshing

        // events is the only stream taken from actionHandler rather than claimStore.
        override val events get() = actionHandler.events

        override val errorEvent: LiveData<Event<String>> get() = claimStore.errorEvent

        override val modalLink: LiveData<ModalLink> get() = claimStore.modalLink

        // Reports claimStore's current page, so paging state is read from one place.
        override fun getCurrentPage(): Int = claimStore.currentPage

        // The params map becomes a key through claimStore.buildQueryKey. The result is whether
        // screenCache already holds that key, and nothing is fetched or loaded here.
        override fun hasCache(params: Map<String, String>): Boolean {
            val queryKey = claimStore.buildQueryKey(params)
            return claimStore.screenCache.contains(queryKey)
        }
    }
