/*
 * Holds a message and a button label, both required strings, and passes stripe_error_alert to the
 * Screen constructor.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StripeErrorAlert(
     @Json(name = "message") val message: String,
     @Json(name = "button") val button: String
) : Screen("stripe_error_alert")
