package app.ui.extendedcampaigns

import androidx.lifecycle.viewModelScope
import app.model.Endpoint
import app.pagination.SkeletonType
import app.resource.Resource
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import kotlinx.coroutines.launch

/**
 * The visible range is passed unchanged to loadScreenDataPage, together with this request.
 */
fun ExtendedCampaignsViewModel.listScrolled(
    firstVisibleItemPosition: Int,
    lastVisibleItemPosition: Int
) {
    viewModelScope.launch {
        // Set before loading starts so that this request uses the pagination skeleton.
        skeleton = SkeletonType.PAGINATION_SKELETON

        val endpoint = Endpoint.EXTENDED_CAMPAIGNS
        val params = getTrackingParams()
        // The fetch is deferred, so offset and filters are read when it is invoked, not when the
        // lambda is built.
        val apiCall: suspend () -> Resource<ApiResponse<ScreenData>> = {
            cache.getExtendedCampaigns(
                pageSize = pageSize,
                offset = offset,
                locationId = storeArgs.locationId,
                storeId = storeArgs.storeId,
                kitId = kitId,
                filters = filters,
                args = storeArgs.navArgs.getArgs()
            )
        }

        loadScreenDataPage(
            firstVisibleItemPosition,
            lastVisibleItemPosition,
            params,
            endpoint,
            apiCall
        )
    }
}
