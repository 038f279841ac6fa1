/*
 * Holds the texts for the registration form (field labels, password toggles, consent texts,
 * buttons, login prompts and error messages), each mapped from its snake_case JSON key, and passes
 * "registration_form" to Screen. The consent texts are lists of DynamicStringComponent parts
 * rather than plain strings.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.DynamicStringComponent

/**
 * Of the nineteen properties, only consentPartner is nullable, which matches the consent screen,
 * where consent_partner may also be null.
 */
@JsonClass(generateAdapter = true)
data class RegistrationFormScreen(
    @Json(name = "title") val title: String,
    @Json(name = "first_name_field") val firstNameField: String,
    @Json(name = "last_name_field") val lastNameField: String,
    @Json(name = "email_field") val emailField: String,
    @Json(name = "password_field") val passwordField: String,
    @Json(name = "show_password") val showPassword: String,
    @Json(name = "hide_password") val hidePassword: String,
    @Json(name = "consent_title") val consentTitle: String,
    @Json(name = "consent_phrase") val consentPhrase: List<DynamicStringComponent>,
    @Json(name = "consent_marketing") val consentMarketing: List<DynamicStringComponent>,
    @Json(name = "consent_profiling") val consentProfiling: List<DynamicStringComponent>,
    @Json(name = "consent_partner") val consentPartner: List<DynamicStringComponent>?,
    @Json(name = "consent_terms") val consentTerms: List<DynamicStringComponent>,
    @Json(name = "registration_button") val registrationButton: String,
    @Json(name = "login") val login: String,
    @Json(name = "login_button") val loginButton: String,
    @Json(name = "login_link") val loginLink: String,
    @Json(name = "error_required_field") val errorRequiredField: String,
    @Json(name = "error_email_not_valid") val errorEmailNotValid: String,
) : Screen("registration_form")
