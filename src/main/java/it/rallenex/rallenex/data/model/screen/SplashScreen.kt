package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property proceedButton testo del pulsante principale
 * @property or testo separatore tra i due pulsanti
 * @property loginButton testo del pulsante di login
 */
@JsonClass(generateAdapter = true)
data class SplashScreen(
    @Json(name = "title") val title: String,
    @Json(name = "proceed") val proceed: String,
    @Json(name = "or") val or: String,
    @Json(name = "proceed_button") val proceedButton: String,
    @Json(name = "proceed_link") val proceedLink: String,
    @Json(name = "login_button") val loginButton: String,
    @Json(name = "login_link") val loginLink: String
) : Screen("splash")
