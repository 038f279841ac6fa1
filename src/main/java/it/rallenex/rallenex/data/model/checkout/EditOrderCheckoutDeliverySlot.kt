/*
 * Wraps one required EditOrderCheckoutDeliverySlotSelection stored under the JSON member
 * "selection".
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditOrderCheckoutDeliverySlot(
    @Json(name = "selection")
    val selection: EditOrderCheckoutDeliverySlotSelection,
)
