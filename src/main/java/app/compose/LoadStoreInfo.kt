/*
 * Requests store info for the screen's location, store, selected tab argument and funnel, then
 * builds the tab list from the response modal. It stores the logo and tabs, shows content as
 * loading, and hands the chosen tab to `loadTab`.
 */
package app.compose

import app.dynamictext.resourceApiCall
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.StoreInfoModal
import it.rallenex.rallenex.data.source.network.response.StoreInfoResponse
import it.rallenex.rallenex.data.source.network.response.StoreInfoTab

suspend fun StoreTabsViewModel.loadStoreInfo() {

    // A null response returns early and leaves the state untouched; so does a missing modal below.
    val response: StoreInfoResponse = actionHandler.execute(
        showLoader = true,
        block = {

            resourceApiCall {
                (stateHolder.apiService as SmApiService).getStoreInfo(
                    locationId = arguments.locationId,
                    storeId = arguments.storeId,
                    tab = selectedTabArg,
                    funnel = ref,
                )
            }
        }
    ) ?: return


    val modal: StoreInfoModal = response.modal ?: return

    val tabs: List<StoreInfoTab> = modal.tabs

    // A server-flagged tab wins, then a match on `selectedTabArg`, else index 0. Example: no flags
    // and argument "b" with tabs [a, b] gives index 1.
    val selectedIndex: Int = when {
        tabs.any { it.isSelected == true } -> tabs.indexOfFirst { it.isSelected == true }
        // If no tab matches, `indexOfFirst` gives -1, no tab is marked selected, and `loadTab`
        // receives null.
        !selectedTabArg.isNullOrEmpty() -> tabs.indexOfFirst { it.tab == selectedTabArg }
        else -> 0
    }

    val updatedTabs: List<TabItem2> = tabs.mapIndexed { index, tab ->
        TabItem2(
            tab = tab.tab,
            endpoint = tab.endpoint,
            label = tab.label,
            isSelected = index == selectedIndex
        )
    }

    state = state.copy(
        logo = modal.storeLogo,
        tabs = updatedTabs,
        content = LoadState.Loading
    )

    loadTab(updatedTabs.firstOrNull { it.isSelected })
}
