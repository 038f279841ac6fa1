/*
 * A ViewModel for an extended campaigns screen that reads store arguments and a "kitId" value from
 * the SavedStateHandle while its properties are initialised, then launches a screen load from its
 * init block. Its CartEvents and CartNavigation members forward to the shared CartState, and modal
 * link clicks go to the ModalNavigator. buildQueryParams flattens the navigation arguments and the
 * current filters into a string map for requests. A public skeletonState lets callers choose which
 * placeholder layout is shown.
 */
package it.rallenex.rallenex.feature.extendedcampaigns

import requests.CartRequestParams
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.rallenex.rallenex.data.model.ModalLink
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import kotlinx.coroutines.launch
import navargs.storeArgs
import skeleton.SkeletonState
import repository.DefaultScreenRepository
import repository.ScreenRepository
import screen.CartEvents
import screen.CartState
import navigator.CartNavigation
import navigator.ModalNavigator
import result.ApiResult

class ExtendedCampaignsViewModel(
    repository: DefaultScreenRepository,
    private val state: CartState,
    private val linkHandler: ModalNavigator,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), CartEvents, CartNavigation {

    private val repository: ScreenRepository = repository
    /**
     * Kotlin runs property initialisers and init blocks in declaration order. Because of that,
     * args and kitId are already set when the init block further down launches loadScreen.
     */
    private val args: StoreArgs = savedStateHandle.storeArgs()
    private val kitId = savedStateHandle.get<String>("kitId").orEmpty()

    /**
     * This is mutable and public so the UI side can switch the placeholder. It starts at
     * MAIN_SKELETON.
     */
    var skeletonState: SkeletonState = SkeletonState.MAIN_SKELETON
    /**
     * The value starts as null. A LinkedHashMap keeps insertion order, so its toString lists
     * entries in the order they were added.
     */
    private var filters: LinkedHashMap<String, String>? = null

    override val observeLoading get() = state.loading
    override val observeProducts get() = state.products
    override val observeMessage get() = state.message
    override val observeErrors get() = state.errors
    override val observeContent get() = state.content
    override val observeSections get() = state.sections
    override val observeModalLink get() = state.modalLink
    override val header get() = state.header
    override val selectedTabIndex: Int get() = state.selectedTab

    override suspend fun loadNextPage(
        page: Int,
        size: Int,
        query: Map<String, String>,
        params: CartRequestParams,
        block: suspend () -> ApiResult<ApiResponse<ScreenData>>
    ) = state.loadNextPage(page, size, query, params, block)

    override suspend fun loadScreenSilent(
        force: Boolean,
        silent: Boolean,
        page: Int,
        block: suspend () -> ApiResult<ApiResponse<ScreenData>>
    ): ScreenData = state.loadScreenSilent(force, silent, page, block)

    /**
     * Every value is turned into a string. For example, if filters is still null, the "filters"
     * entry becomes the text "null". An extras map of {a=1} becomes "{a=1}". mapOf keeps the key
     * order shown here.
     */
    fun buildQueryParams(): Map<String, String> = mapOf(
        "link" to args.link,
        "locationId" to args.locationId,
        "storeId" to args.storeId,
        "filters" to filters.toString(),
        "args" to args.extras.args.toString()
    )

    override suspend fun loadScreenByLinkDirect(
        params: CartRequestParams,
        force: Boolean,
        silent: Boolean,
        query: Map<String, String>,
        page: Int,
        block: suspend () -> ApiResult<ApiResponse<ScreenData>>
    ): ScreenData = state.loadScreenByLink(params, force, silent, query, page, block)

    override suspend fun applyScreenData(data: ScreenData) = state.applyScreenData(data)

    override fun onModalLinkClick(link: ModalLink) = linkHandler.openModalLink(link)

    override fun refreshContent() = state.refreshContent()
    override val pageSize: Int get() = state.pageSize

    /**
     * This block is placed after all property declarations, so every field it may need is already
     * initialised before the launch.
     */
    init {
        viewModelScope.launch { loadScreen() }
    }

    private suspend fun loadScreen() {
    }
}
