/*
 * Calls the same updateCartSuspend endpoint with a CartRequest given only replaceability, so its
 * other fields keep their defaults.
 */
package app.cart

import app.bridge3.SettingsHolder
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.request.CartRequest

suspend fun updateReplaceability(
    holder: SettingsHolder, userToken: String, cartId: String, replaceability: String
) = (holder.source as SmApiService).updateCartSuspend(
    userToken,
    cartId,
    CartRequest(replaceability = replaceability)
)
