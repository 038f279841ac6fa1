package it.rallenex.rallenex.data.model.checkout

import q9.Json
import q9.JsonClass

/**
 * selection is non-null, so any parsed instance always carries one.
 */
@JsonClass(generateAdapter = true)
data class EditOrderNormeLio(
    @Json(name = "selection")
    val selection: NormeLioSelection,
)
