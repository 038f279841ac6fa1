/*
 * Forwards the request body to the Plus landing call on the holder's stateDelegate, cast to
 * SmApiService.
 */
package app.plus.coroutines

import app.tls.AvailabilityHolder
import it.rallenex.rallenex.data.source.network.SmApiService

suspend fun LandingContinuation(
    serviceHolder: AvailabilityHolder,
    requestBody: Map<String, Any>
): Any? {
    val service = serviceHolder.stateDelegate as SmApiService
    return service.getLandingPlus(requestBody)
}
