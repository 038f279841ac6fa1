/*
 * Holds an optional button read from the "button" key of a response object.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.Button

@JsonClass(generateAdapter = true)
data class DiscountExtraQuantity(
    @Json(name="button") val button: Button?
)
