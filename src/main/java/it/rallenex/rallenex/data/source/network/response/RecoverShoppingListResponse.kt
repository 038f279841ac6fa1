/*
 * Every field is optional: a cart summary, error and success dialogs sharing one type, a modal
 * InfoAlert and a list of Tracking entries, each under its snake_case key.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.Tracking
import it.rallenex.rallenex.data.model.alert.InfoAlert

@JsonClass(generateAdapter = true)
data class RecoverShoppingListResponse(
    @Json(name = "cart_summary") val cartSummary: CartSummary?,
    @Json(name = "error_dialog") val errorDialog: RecoverShoppingListDialog?,
    @Json(name = "success_dialog") val successDialog: RecoverShoppingListDialog?,
    @Json(name = "modal") val modal: InfoAlert?,
    @Json(name = "tracking") val tracking: List<Tracking>?,
)
