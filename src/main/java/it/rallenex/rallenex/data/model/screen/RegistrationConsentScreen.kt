/*
 * Describes the registration consent screen as received in JSON. Each consent line arrives as a
 * list of DynamicStringComponent parts rather than as one plain string.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.DynamicStringComponent

@JsonClass(generateAdapter = true)
data class RegistrationConsentScreen(
    @Json(name = "title") val title: String,
    @Json(name = "message") val message: String,
    @Json(name = "description") val description: String,
    @Json(name = "consent_phrase") val consentPhrase: List<DynamicStringComponent>,
    @Json(name = "consent_marketing") val consentMarketing: List<DynamicStringComponent>,
    @Json(name = "consent_profiling") val consentProfiling: List<DynamicStringComponent>,
    @Json(name = "consent_terms") val consentTerms: List<DynamicStringComponent>,
    @Json(name = "consent_partner") val consentPartner: List<DynamicStringComponent>?,
    @Json(name = "proceed_button") val proceedButton: String,
) : Screen(screen = "registration_consent")
