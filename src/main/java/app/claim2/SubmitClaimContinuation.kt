/*
 * Submits the claim of an order through the holder's SmApiService target.
 */
package app.claim2

import app.privacy.gpp.GppStringHandler
import it.rallenex.rallenex.data.source.network.SmApiService

suspend fun submitClaim(holder: GppStringHandler, orderId: String) =
    (holder.target as SmApiService).submitClaim(orderId)
