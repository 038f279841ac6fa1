package it.rallenex.rallenex.data.model.checkout

import q9.Json
import q9.JsonClass

/**
 * The non-null selection makes that key mandatory in parsed JSON.
 */
@JsonClass(generateAdapter = true)
data class EditOrderCheckoutDeliverySlot(
    @Json(name = "selection")
    val selection: EditOrderCheckoutDeliverySlotSelection,
)
