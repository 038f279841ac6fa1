/*
 * Holds an input's label, its optional value and its status. Status maps the JSON strings "empty"
 * and "valid" to its two constants.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelmeNixInput(
    @Json(name = "label") val label: String,
    @Json(name = "value") val value: String?,
    @Json(name = "status") val status: Status
) {
    enum class Status {
        @Json(name = "empty")
        EMPTY,

        @Json(name = "valid")
        VALID
    }
}
