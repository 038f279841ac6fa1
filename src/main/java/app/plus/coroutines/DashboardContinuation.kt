/*
 * Fetches the Plus dashboard screen data through the holder's stateDelegate, cast to SmApiService,
 * forwarding the request body together with the optional count.
 */
package app.plus.coroutines

import app.tls.AvailabilityHolder
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse

suspend fun DashboardContinuation(
    withCountFlag: Boolean,
    serviceHolder: AvailabilityHolder,
    requestBody: Map<String, Any?>
): ApiResponse<ScreenData> {
    // Sent as 1 when the flag is set, left out otherwise
    val count: Int? = if (withCountFlag) 1 else null
    // The cast throws ClassCastException if stateDelegate is not an SmApiService.
    val service = serviceHolder.stateDelegate as SmApiService
    return service.getTorveNor(count, requestBody)
}
