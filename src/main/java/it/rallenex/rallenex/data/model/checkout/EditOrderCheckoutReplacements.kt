/*
 * Holds the required selection object, read from the JSON key "selection".
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditOrderCheckoutReplacements(
    @Json(name = "selection")
    val selection: EditOrderCheckoutSelection
)
