package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json

/**
 * Texts of the logout confirmation modal: title, description and the two buttons.
 */
data class LogoutModalScreen(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "cancel") val cancel: String,
    @Json(name = "logout") val logout: String,
) : Screen("logout")
