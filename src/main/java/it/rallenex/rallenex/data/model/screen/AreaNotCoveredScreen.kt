/*
 * Holds the six required strings of the area_not_covered screen and passes that name to Screen;
 * the JSON key or fills a property also named or.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AreaNotCoveredScreen(
    @Json(name = "title") val title: String,
    @Json(name = "message") val message: String,
    @Json(name = "contact_button") val contactButton: String,
    @Json(name = "contact_link") val contactLink: String,
    @Json(name = "or") val or: String,
    @Json(name = "retry_button") val retryButton: String
) : Screen(screen = "area_not_covered")
