/*
 * Holds four required strings, each bound to a snake_case JSON key, and passes "search_address" to
 * Screen, the key under which ScreensJsonAdapter reads it.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchAddressScreen(
    @param:Json(name = "title") val title: String,
    @param:Json(name = "button_confirm") val confirmButton: String,
    @param:Json(name = "map_instructions") val mapInstructions: String,
    @param:Json(name = "address_not_found_error") val addressNotFoundError: String,
) : Screen("search_address")
