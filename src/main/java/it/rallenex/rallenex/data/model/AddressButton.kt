/*
 * Holds a button's dynamic-string label, icon and link; Moshi requires all three when reading
 * JSON.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressButton(
    @Json(name = "button") val button: List<DynamicStringComponent>,
    @Json(name = "icon") val icon: DynamicIcon,
    @Json(name = "link") val link: String
)
