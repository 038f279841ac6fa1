/*
 * Describes welcome screen content read from JSON: a list of terms-and-privacy text components,
 * skip-login and main copy strings, login buttons and an asset, all required.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.DynamicStringComponent

@JsonClass(generateAdapter = true)
data class WelcomeScreen(
     @Json(name = "terms_and_privacy") val termsAndPrivacy: List<DynamicStringComponent>,
     @Json(name = "skip_login") val skipLogin: String,
     @Json(name = "main_copy") val mainCopy: String,
     @Json(name = "login_buttons")
     val loginButtons: LoginButtons,
     @Json(name = "asset") val asset: Asset
) : Screen("welcome_screen")
