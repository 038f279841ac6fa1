/*
 * Save-cart screen model with four required strings. fieldName is bound to the JSON key
 * field_slug, and the Screen value is "save_cart".
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveCartScreen(
    @Json(name = "title")
    val title: String,
    @Json(name = "field_slug")
    val fieldName: String,
    @Json(name = "button_save")
    val buttonSave: String,
    @Json(name = "button_cancel")
    val buttonCancel: String,
) : Screen("save_cart")
