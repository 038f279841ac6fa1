/*
 * Fetches one claim's notes, passing the query map as given to the holder's SmApiService target.
 */
package app.claim2

import app.privacy.gpp.GppStringHandler
import it.rallenex.rallenex.data.source.network.SmApiService

suspend fun getOrderClaimNotes(holder: GppStringHandler, orderId: String, claimId: String, queryParams: Map<String, Any?>) =
    (holder.target as SmApiService).getOrderClaimNotes(orderId, claimId, queryParams)
