/*
 * A ViewModel for a dialog screen that reads store arguments and a "variant" value from the
 * SavedStateHandle when it is created and starts the first screen load in viewModelScope. Most
 * CartEvents and CartNavigation members forward straight to the injected CartState: the observable
 * streams, paging, loading by link, applying data and refreshing. Modal link clicks go to the
 * ModalNavigator instead. Screen state is kept in CartState, so every forwarded call reads and
 * changes that one shared object.
 */
package it.rallenex.rallenex.feature.dialog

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
import repository.DefaultScreenRepository
import repository.ScreenRepository
import screen.CartEvents
import screen.CartState
import navigator.CartNavigation
import navigator.ModalNavigator
import result.ApiResult

class WidgetDialogViewModel(
    repository: DefaultScreenRepository,
    private val state: CartState,
    private val linkHandler: ModalNavigator,
    savedStateHandle: SavedStateHandle
) : ViewModel(), CartEvents, CartNavigation {

    private val repository: ScreenRepository = repository

    init {
        val args: StoreArgs = savedStateHandle.storeArgs()
        // If the "variant" key is missing, orEmpty turns the null into an empty string, so
        // loadInitialScreen never receives null.
        val variant = savedStateHandle.get<String>("variant").orEmpty()
        val extraArgs = args.extras.args
        // The arguments are read synchronously before the launch. The coroutine is tied to
        // viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            loadInitialScreen(
                locationId = args.locationId,
                storeId = args.storeId,
                variant = variant,
                args = extraArgs
            )
        }
    }

    /**
     * Each observer uses a get() accessor rather than a stored field, so it reads the current
     * CartState property on every access.
     */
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
     * The interface name ends in "Direct", but the call simply forwards to state.loadScreenByLink
     * with the parameters in the same order.
     */
    override suspend fun loadScreenByLinkDirect(
        params: CartRequestParams,
        force: Boolean,
        silent: Boolean,
        query: Map<String, String>,
        page: Int,
        block: suspend () -> ApiResult<ApiResponse<ScreenData>>
    ): ScreenData = state.loadScreenByLink(params, force, silent, query, page, block)

    override suspend fun applyScreenData(data: ScreenData) = state.applyScreenData(data)

    /**
     * Only modal links go through linkHandler. Every other event is handled by CartState.
     */
    override fun onModalLinkClick(link: ModalLink) = linkHandler.openModalLink(link)

    override fun refreshContent() = state.refreshContent()
    override val pageSize: Int get() = state.pageSize

    private suspend fun loadInitialScreen(
        locationId: String,
        storeId: String,
        variant: String,
        args: Map<String, Any?>
    ) {
    }

}
