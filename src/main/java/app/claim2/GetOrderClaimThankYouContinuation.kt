/*
 * Fetches the thank-you response for an order's claim through the holder's target cast to
 * SmApiService.
 */
package app.claim2

import app.privacy.gpp.GppStringHandler
import it.rallenex.rallenex.data.source.network.SmApiService

suspend fun getOrderClaimThankYou(holder: GppStringHandler, orderId: String) =
    (holder.target as SmApiService).getOrderClaimThankYou(orderId)
