/*
 * Loads the first page of extended campaigns for the store location, store, kit, navigation
 * arguments and filters, showing the main skeleton. It runs in the view model scope, first from
 * the init block.
 */
package app.ui.extendedcampaigns

import androidx.lifecycle.viewModelScope
import app.model.Endpoint
import app.dynamictext.resourceApiCall
import app.ui.compose2.SkeletonType
import app.resource.Resource
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import kotlinx.coroutines.launch

fun ExtendedCampaignsViewModel.loadProducts() {
    viewModelScope.launch {
        // Restores the main skeleton in case listScrolled switched it to the pagination skeleton.
        skeleton = SkeletonType.MAIN_SKELETON

        val endpoint = Endpoint.EXTENDED_CAMPAIGNS
        val params = getTrackingParams()
        // Built as a lambda so getDataFromSource decides when to run the request.
        val apiCall: suspend () -> Resource<ApiResponse<ScreenData>> = {
            resourceApiCall {
                cache.api.getExtendedCampaigns(
                    locationId = storeArgs.locationId,
                    storeId = storeArgs.storeId,
                    kitId = kitId,
                    args = storeArgs.navArgs.args,
                    take = pageSize,
                    skip = offset,
                    filters = filters?.mapValues { setOf(it.value) } ?: emptyMap(),
                )
            }
        }

        // offset = 0 starts from the first page, unlike listScrolled, which leaves the position to
        // the paging logic.
        getDataFromSource(
            endpoint = endpoint,
            loading = true,
            canStop = false,
            queryParams = params,
            offset = 0,
            block = apiCall
        )
    }
}
