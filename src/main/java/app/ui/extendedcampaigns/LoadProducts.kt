package app.ui.extendedcampaigns

import androidx.lifecycle.viewModelScope
import app.model.Endpoint
import app.pagination.SkeletonType
import app.resource.Resource
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import kotlinx.coroutines.launch

/**
 * Runs from init and always requests page 0 with forceRefresh, unlike listScrolled.
 */
fun ExtendedCampaignsViewModel.loadProducts() {
    viewModelScope.launch {
        // Reset here because listScrolled leaves the pagination skeleton in place.
        skeleton = SkeletonType.MAIN_SKELETON

        val endpoint = Endpoint.EXTENDED_CAMPAIGNS
        val params = getTrackingParams()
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

        showScreenData(
            endpoint = endpoint,
            forceRefresh = true,
            params = params,
            page = 0,
            fetch = apiCall
        )
    }
}
