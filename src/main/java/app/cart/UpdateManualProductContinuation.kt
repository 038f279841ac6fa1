/*
 * Forwards a manual product update for one cart and product to SmApiService, got by casting the
 * holder's source; the request passes unchanged.
 */
package app.cart

import app.bridge3.SettingsHolder
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.request.ManualProductRequest

suspend fun updateManualProduct(
    holder: SettingsHolder, userToken: String, cartId: String, productId: String, request: ManualProductRequest
) = (holder.source as SmApiService).updateManualProduct(userToken, cartId, productId, request)
