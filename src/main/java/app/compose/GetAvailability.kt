/*
 * Loads a store's availability through the action handler with the loader shown and writes the
 * outcome into `state.content`. An error is parsed into annotated error text. On success the days
 * go to `scopeHelper`, the tracking entries are logged, and the footer message becomes the content
 * text. A `Loading` result leaves the state as it was.
 */
package app.compose

import app.dynamictext.ErrorResponseParser
import app.dynamictext.resourceApiCall
import app.dynamictext.toAnnotatedText
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Resource
import app.resource.Success
import app.dynamictext.buildAnnotatedString
import it.rallenex.rallenex.data.model.AvailabilitiesData
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import store.network.AvailabilityByPathLambda

suspend fun StoreTabsViewModel.getAvailability(storeId: String) {

    val response: Resource<ApiResponse<AvailabilitiesData>> = actionHandler.fetchDataSilently(
        showLoader = true,
        block = {
            resourceApiCall {
                // The store id is sent as the request path, and the trailing call runs the request
                // inside `resourceApiCall`.
                AvailabilityByPathLambda(
                    repository = stateHolder,
                    path = storeId
                )()
            }
        }
    )
    when (response) {

        is ErrorResource -> {
            state = state.copy(
                content = LoadState.Error(
                    message = ErrorResponseParser.toErrorResponse(response.error).error.toAnnotatedText()
                )
            )
        }

        is Loading -> {}

        is Success -> {

            val apiResponse: ApiResponse<AvailabilitiesData> = response.data
            val storeAvailability: AvailabilitiesData = apiResponse.data

            scopeHelper.setDays(storeAvailability.data)
            // When tracking is null nothing is logged; otherwise each entry is logged in list
            // order.
            storeAvailability.tracking?.forEach { trackingService.logTracking(it) }

            val tabContent: List<DynamicStringComponent>? = storeAvailability.footerMessage

            // A null footer still gives `Content`, with null text, not an error.
            state = state.copy(
                content = LoadState.Content(
                    tabContent?.let { buildAnnotatedString(it) }
                )
            )
        }

    }


}
