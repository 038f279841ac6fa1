package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json

/**
 * Shown after the profile has been updated: a title and a description.
 */
data class ProfileUpdatedScreen(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
) : Screen("profile_updated")
