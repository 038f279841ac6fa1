/*
 * Deletes one claim of an order through the SmApiService held as the holder's target.
 */
package app.claim2

import app.privacy.gpp.GppStringHandler
import it.rallenex.rallenex.data.source.network.SmApiService

suspend fun deleteOrderClaim(holder: GppStringHandler, orderId: String, claimId: String) =
    (holder.target as SmApiService).deleteClaim(orderId, claimId)
