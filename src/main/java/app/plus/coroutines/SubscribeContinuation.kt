/*
 * Sends a subscribe request with a fresh empty body through the holder's stateDelegate cast to
 * SmApiService, returning the result untyped.
 */
package app.plus.coroutines

import app.tls.AvailabilityHolder
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.request.EmptyRequest

suspend fun SubscribeContinuation(serviceHolder: AvailabilityHolder): Any? {
    val service = serviceHolder.stateDelegate as SmApiService
    val body: EmptyRequest = EmptyRequest()
    return service.subscribe(body)
}
