/*
 * Fetches the issues of one claim on an order through the holder's SmApiService target.
 */
package app.claim2

import app.privacy.gpp.GppStringHandler
import it.rallenex.rallenex.data.source.network.SmApiService

suspend fun getOrderClaimIssues(holder: GppStringHandler, orderId: String, claimId: String) =
    (holder.target as SmApiService).getOrderClaimIssues(orderId, claimId)
