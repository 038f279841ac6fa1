/*
 * Saves a cart by casting the holder's source to SmApiService and sending the body inside a
 * SaveCartRequest with the user token.
 */
package app.cart

import app.bridge3.SettingsHolder
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.request.SaveCartRequest

suspend fun saveCart(holder: SettingsHolder, userToken: String, cartId: String, cartBody: String) =
    (holder.source as SmApiService).saveCart(userToken, cartId, SaveCartRequest(cartBody))
