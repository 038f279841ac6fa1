package feature.shoppinglists

import app.architecture.EventSource
import app.architecture.UiAction
import app.architecture.WidgetActionDelegate
import app.bridge3.CoroutineScopeHolder
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import extensions.storeArgsOf
import it.rallenex.rallenex.data.model.Header
import it.rallenex.rallenex.data.model.ModalLink
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.Widget
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.model.Endpoint
import app.resource.Event
import app.resource.Resource
import app.screendata.DataConverters
import screen.ScreenDataHost
import app.screendata.ScreenDataViewModelDelegate
import app.profile.ProfileServices

/**
 * This class holds no screen state of its own. Screen data goes through screenStore, and action
 * registration goes through navigator.
 */
class ShoppingListsViewModel(
    delegateScope: CoroutineScopeHolder,
    val repository: ProfileServices,
    val screenStore: ScreenDataViewModelDelegate,
    val navigator: WidgetActionDelegate,
    savedStateHandle: SavedStateHandle,
) : ViewModel(delegateScope), ScreenDataHost, EventSource {

    /**
     * This must stay above init. Kotlin runs initializers in declaration order, and getScreenData
     * reads storeArgs for its default ids.
     */
    val storeArgs: StoreArgs = storeArgsOf(savedStateHandle)

    init {
        // Every new instance fetches once at construction, with force = true and the ids from the
        // saved state.
        getScreenData()
    }

    fun getScreenData(
        locationId: String = this.storeArgs.locationId,
        storeId: String = this.storeArgs.storeId,
        force: Boolean = true,
    ) {
        // The fetch runs in viewModelScope, so it is cancelled when this ViewModel is cleared. The
        // fetcher block captures the locationId and storeId passed to this call.
        this.viewModelScope.launch {
            DataConverters.fetchScreenDataDefault(
                viewModel = this@ShoppingListsViewModel,
                force = force,
                fetcherBlock = {
                    this@ShoppingListsViewModel.repository.getShoppingLists(locationId, storeId)
                }
            )
        }
    }

    override fun getItems(): LiveData<List<Widget>> {
        return this.screenStore.items
    }

    override fun getLoading(): StateFlow<Boolean> {
        return this.screenStore.hasMoreFlow
    }

    override fun getErrors(): StateFlow<Throwable> {
        return this.screenStore.errorState
    }

    override fun getLayoutType(): Int {
        return this.screenStore.layoutType
    }

    override fun getStickyWidget(): LiveData<Widget> {
        return this.screenStore.pinnedItem
    }

    override fun getFooterWidget(): LiveData<Widget> {
        return this.screenStore.footerItem
    }

    override fun getHeader(): LiveData<Header> {
        return this.screenStore.header
    }

    override suspend fun loadPage(
        page: Int,
        count: Int,
        queryParams: Map<String, String>,
        requestContext: Endpoint,
        fetcherBlock: suspend () -> Resource<ApiResponse<ScreenData>>,
    ) {
        return this.screenStore.loadPage(page, count, queryParams, requestContext, fetcherBlock)
    }

    override suspend fun fetchScreen(
        force: Boolean,
        append: Boolean,
        page: Int,
        fetcherBlock: suspend () -> Resource<ApiResponse<ScreenData>>,
    ): ScreenData {
        return this.screenStore.fetchScreen(force, append, page, fetcherBlock)
    }

    override suspend fun loadScreen(
        requestContext: Endpoint,
        force: Boolean,
        append: Boolean,
        queryParams: Map<String, String>,
        page: Int,
        fetcherBlock: suspend () -> Resource<ApiResponse<ScreenData>>,
    ): ScreenData {
        return this.screenStore.loadScreen(requestContext, force, append, queryParams, page, fetcherBlock)
    }

    override suspend fun saveScreenData(screenData: ScreenData): Any? {
        return this.screenStore.saveScreenData(screenData)
    }

    /**
     * Each register should be paired with an unregister of the same action on navigator.
     */
    override fun register(action: UiAction) {
        this.navigator.register(action)
    }

    override fun getModalLink(): LiveData<ModalLink> {
        return this.screenStore.modalLink
    }

    override fun unregister(action: UiAction) {
        this.navigator.unregister(action)
    }

    override fun getRefreshInterval(): Int {
        return this.screenStore.pageSize
    }

    override fun getMessage(): LiveData<Event<String>> {
        return this.screenStore.messageEvent
    }

    /**
     * This returns true only when screenStore already caches data under the key built from these
     * queryParams. Different params give a different key.
     */
    override fun isValid(queryParams: Map<String, String>): Boolean {
        val key = this.screenStore.buildQueryKey(queryParams)

        return this.screenStore.screenDataRepository.isCached(key)
    }

    override fun events(): SharedFlow<UiAction> {
        return this.navigator.events()
    }

    /**
     * This call only resets the store. No fetch is launched here.
     */
    override fun reload() {
        this.screenStore.reset()
    }
}
