package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Texts of the store screen; StoreScreenJsonAdapter reads them.
 */
@JsonClass(generateAdapter = true)
data class StoreScreen(
    @Json(name = "search_placeholder") val searchPlaceholder: String,
) : Screen("store")
