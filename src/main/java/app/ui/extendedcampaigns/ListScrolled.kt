/*
 * Handles a scroll of the campaigns list by letting the paging logic decide whether to fetch
 * another page. It switches the skeleton to the pagination type, builds the next-page request
 * without running it and passes it with the current item count.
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

/**
 * The last visible position goes to loadNextPageIfNeeded, together with this request.
 */
fun ExtendedCampaignsViewModel.listScrolled(
    firstVisibleItemPosition: Int,
    lastVisibleItemPosition: Int
) {
    viewModelScope.launch {
        // Set before loadNextPageIfNeeded decides, even when no further page is fetched.
        skeleton = SkeletonType.PAGINATION_SKELETON

        val endpoint = Endpoint.EXTENDED_CAMPAIGNS
        val params = getTrackingParams()
        // The lambda reads pageSize, offset and filters only when invoked, so it uses their values
        // at that moment.
        val apiCall: suspend () -> Resource<ApiResponse<ScreenData>> = {
            resourceApiCall {
                // Each filter value becomes a one-element set, so a filter {"brand" to "x"} is
                // sent as {"brand" to {"x"}}.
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

        // itemCount is 0 while no item list has loaded yet.
        loadNextPageIfNeeded(
            itemCount = getItems().value?.size ?: 0,
            lastVisiblePosition = lastVisibleItemPosition,
            queryParams = params,
            endpoint = endpoint,
            fetchNext = apiCall
        )
    }
}
