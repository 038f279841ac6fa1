/*
 * Holds four required strings, each bound to a snake_case JSON key, and passes the fixed string
 * "empty_cart" to Screen's constructor.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmptyCartScreen(
    @param:Json(name = "title") val title: String,
    @param:Json(name = "message") val message: String,
    @param:Json(name = "button_proceed") val buttonProceed: String,
    @param:Json(name = "button_cancel") val buttonCancel: String
) : Screen("empty_cart")
