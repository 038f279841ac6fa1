/*
 * Dialog texts in which only message is required; the title, both button texts and the button link
 * may be absent or null.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecoverShoppingListDialog(
    @Json(name = "title") val title: String?,
    @Json(name = "message") val message: String,
    @Json(name = "button_text") val buttonText: String?,
    @Json(name = "button_cancel") val buttonCancel: String?,
    @Json(name = "button_link") val buttonLink: String?,
)
