/*
 * Holds a single required EditOrderCheckoutDeliverySlotSelection under the JSON name "selection".
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditOrderCheckoutDeliveryAddress(
    @Json(name = "selection")
    val selection: EditOrderCheckoutDeliverySlotSelection,
)
