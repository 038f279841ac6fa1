package it.rallenex.rallenex.data.model.checkout

import q9.Json
import q9.JsonClass

@JsonClass(generateAdapter = true)
data class EditOrderCheckoutDeliveryAddress(
    @Json(name = "selection")
    val selection: EditOrderCheckoutDeliverySlotSelection,
)
