/*
 * Sends a progress value for one promo in a cart as a PeldaRioUpdateRequest through the holder's
 * source cast to SmApiService.
 */
package app.cart

import app.bridge3.SettingsHolder
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.request.PeldaRioUpdateRequest

suspend fun updatePeldaRio(
    holder: SettingsHolder, userToken: String, cartId: String, promoId: String, progress: Double
) = (holder.source as SmApiService).updatePeldaRio(
    userToken, cartId, PeldaRioUpdateRequest(promoId, progress)
)
