/*
 * Holds a country selection screen's title, its list of Country entries and three confirmation
 * texts, all required, and passes "country_selection" to the Screen constructor.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountrySelectionScreen(
    @Json(name = "title") val title: String,
    @Json(name = "countries") val countries: List<Country>,
    @Json(name = "confirmation_message") val confirmationMessage: String,
    @Json(name = "confirmation_continue") val confirmationContinue: String,
    @Json(name = "confirmation_cancel") val confirmationCancel: String
) : Screen("country_selection")
