/*
 * Sends a list of cart items through SmApiService.updateCartSuspend as the items of a CartRequest;
 * the cast throws if the holder's source is not an SmApiService.
 */
package app.cart

import app.bridge3.SettingsHolder
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.request.CartRequest
import it.rallenex.rallenex.data.source.network.request.CartRequestItem

suspend fun updateProductsSuspend(
    holder: SettingsHolder, userToken: String, cartId: String, items: List<CartRequestItem>
) = (holder.source as SmApiService).updateCartSuspend(
    userToken,
    cartId,
    CartRequest(items = items)
)
