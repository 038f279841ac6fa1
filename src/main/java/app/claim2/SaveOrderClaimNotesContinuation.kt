/*
 * Posts the notes request for one claim through the holder's target; a target that is not an
 * SmApiService makes the cast throw ClassCastException.
 */
package app.claim2

import app.privacy.gpp.GppStringHandler
import it.rallenex.rallenex.data.model.claim.SaveClaimNotesRequest
import it.rallenex.rallenex.data.source.network.SmApiService

suspend fun saveOrderClaimNotes(holder: GppStringHandler, orderId: String, claimId: String, request: SaveClaimNotesRequest) =
    (holder.target as SmApiService).postClaimNotes(orderId, claimId, request)
