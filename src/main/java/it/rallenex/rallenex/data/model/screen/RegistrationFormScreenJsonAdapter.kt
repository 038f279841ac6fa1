/*
 * Converts the JSON object for a registration form screen to and from RegistrationFormScreen,
 * mapping nineteen snake_case keys onto the model's properties. fromJson reads the object once: it
 * matches each key against a prebuilt key table and decodes the value with one of three delegate
 * adapters taken from Moshi at construction. Values wait in local nullables until the object
 * closes, and are then checked and passed to the constructor. toJson writes every property back
 * under the same keys, in the same order. Every key is required and non-null except
 * consent_partner, which may be absent or null.
 */
package it.rallenex.rallenex.data.model.screen

import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only while the property initializers run, to fetch the delegate
 * adapters, so one adapter instance serves any number of reads and writes.
 */
class RegistrationFormScreenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RegistrationFormScreen>() {
    /**
     * Key table for selectName. A key's position in this list is the number its branch uses in
     * fromJson's when, so consent_partner is 11 and error_email_not_valid is 18. Inserting or
     * reordering a key without renumbering those branches would put values into the wrong
     * variables.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "first_name_field",
            "last_name_field",
            "email_field",
            "password_field",
            "show_password",
            "hide_password",
            "consent_title",
            "consent_phrase",
            "consent_marketing",
            "consent_profiling",
            "consent_partner",
            "consent_terms",
            "registration_button",
            "login",
            "login_button",
            "login_link",
            "error_required_field",
            "error_email_not_valid",
        )

    /**
     * Shared by all fourteen plain-text keys. The third argument is only the field name Moshi uses
     * in its message if no String adapter can be found.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    /**
     * Decodes a JSON array of DynamicStringComponent items. It serves consent_phrase and also
     * consent_marketing, consent_profiling and consent_terms, and each of these four branches
     * rejects a null result.
     */
    private val consentPhraseAdapter: JsonAdapter<List<DynamicStringComponent>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DynamicStringComponent::class.java,
            ),
            emptySet(),
            "consentPhrase",
        )

    /**
     * Requests the same list type as consentPhraseAdapter but is used only for consent_partner,
     * the one list whose null result is accepted instead of rejected.
     */
    private val consentPartnerAdapter: JsonAdapter<List<DynamicStringComponent>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DynamicStringComponent::class.java,
            ),
            emptySet(),
            "consentPartner",
        )

    /**
     * If a key appears twice, the last value wins, because each branch simply overwrites its
     * variable. A key present with JSON null fails at once through unexpectedNull. A key that
     * never appears is caught only after the object ends, through missingProperty. Either way an
     * exception is raised instead of a partial screen being returned.
     */
    override fun fromJson(reader: JsonReader): RegistrationFormScreen {
        // Null here means "not seen yet". For the required keys, null can only survive the loop if
        // the key was absent, because each branch refuses a null value.
        var title: String? = null
        var firstNameField: String? = null
        var lastNameField: String? = null
        var emailField: String? = null
        var passwordField: String? = null
        var showPassword: String? = null
        var hidePassword: String? = null
        var consentTitle: String? = null
        var consentPhrase: List<DynamicStringComponent>? = null
        var consentMarketing: List<DynamicStringComponent>? = null
        var consentProfiling: List<DynamicStringComponent>? = null
        var consentPartner: List<DynamicStringComponent>? = null
        var consentTerms: List<DynamicStringComponent>? = null
        var registrationButton: String? = null
        var login: String? = null
        var loginButton: String? = null
        var loginLink: String? = null
        var errorRequiredField: String? = null
        var errorEmailNotValid: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched key's index in options, or -1 when the key is not in
            // the table.
            when (reader.selectName(options)) {
                0 -> {
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                }

                1 -> {
                    firstNameField =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("firstNameField", "first_name_field", reader)
                }

                2 -> {
                    lastNameField =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lastNameField", "last_name_field", reader)
                }

                3 -> {
                    emailField =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("emailField", "email_field", reader)
                }

                4 -> {
                    passwordField =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("passwordField", "password_field", reader)
                }

                5 -> {
                    showPassword =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("showPassword", "show_password", reader)
                }

                6 -> {
                    hidePassword =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hidePassword", "hide_password", reader)
                }

                7 -> {
                    consentTitle =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("consentTitle", "consent_title", reader)
                }

                8 -> {
                    consentPhrase =
                        consentPhraseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("consentPhrase", "consent_phrase", reader)
                }

                // Reuses consentPhraseAdapter; the same list type is decoded no matter which
                // consent key is being read.
                9 -> {
                    consentMarketing =
                        consentPhraseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("consentMarketing", "consent_marketing", reader)
                }

                10 -> {
                    consentProfiling =
                        consentPhraseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("consentProfiling", "consent_profiling", reader)
                }
                // The result is stored with no null check, so consentPartner stays null when the
                // key is absent or the adapter yields null, and the screen is built with that
                // null.
                11 -> {
                    consentPartner = consentPartnerAdapter.fromJson(reader)
                }

                12 -> {
                    consentTerms =
                        consentPhraseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("consentTerms", "consent_terms", reader)
                }

                13 -> {
                    registrationButton =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("registrationButton", "registration_button", reader)
                }

                14 -> {
                    login =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("login", "login", reader)
                }

                15 -> {
                    loginButton =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("loginButton", "login_button", reader)
                }

                16 -> {
                    loginLink =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("loginLink", "login_link", reader)
                }

                17 -> {
                    errorRequiredField =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("errorRequiredField", "error_required_field", reader)
                }

                18 -> {
                    errorEmailNotValid =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("errorEmailNotValid", "error_email_not_valid", reader)
                }

                -1 -> {
                    // For an unknown key, the name and its whole value, including any nested
                    // object or array, are skipped. This keeps the reader on the next key, so
                    // extra keys never fail the read.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        // Missing keys can only be judged once the whole object has been read, which is why every
        // missingProperty check comes after this call.
        reader.endObject()
        // Named arguments are evaluated in the order written, so when several keys are missing,
        // the exception names the first one in this list. For example, title is reported before
        // email_field. consentPartner is passed through as read, possibly null.
        return RegistrationFormScreen(
            title =
                title
                    ?: throw Util.missingProperty("title", "title", reader),
            firstNameField =
                firstNameField
                    ?: throw Util.missingProperty("firstNameField", "first_name_field", reader),
            lastNameField =
                lastNameField
                    ?: throw Util.missingProperty("lastNameField", "last_name_field", reader),
            emailField =
                emailField
                    ?: throw Util.missingProperty("emailField", "email_field", reader),
            passwordField =
                passwordField
                    ?: throw Util.missingProperty("passwordField", "password_field", reader),
            showPassword =
                showPassword
                    ?: throw Util.missingProperty("showPassword", "show_password", reader),
            hidePassword =
                hidePassword
                    ?: throw Util.missingProperty("hidePassword", "hide_password", reader),
            consentTitle =
                consentTitle
                    ?: throw Util.missingProperty("consentTitle", "consent_title", reader),
            consentPhrase =
                consentPhrase
                    ?: throw Util.missingProperty("consentPhrase", "consent_phrase", reader),
            consentMarketing =
                consentMarketing
                    ?: throw Util.missingProperty("consentMarketing", "consent_marketing", reader),
            consentProfiling =
                consentProfiling
                    ?: throw Util.missingProperty("consentProfiling", "consent_profiling", reader),
            consentPartner = consentPartner,
            consentTerms =
                consentTerms
                    ?: throw Util.missingProperty("consentTerms", "consent_terms", reader),
            registrationButton =
                registrationButton
                    ?: throw Util.missingProperty("registrationButton", "registration_button", reader),
            login =
                login
                    ?: throw Util.missingProperty("login", "login", reader),
            loginButton =
                loginButton
                    ?: throw Util.missingProperty("loginButton", "login_button", reader),
            loginLink =
                loginLink
                    ?: throw Util.missingProperty("loginLink", "login_link", reader),
            errorRequiredField =
                errorRequiredField
                    ?: throw Util.missingProperty("errorRequiredField", "error_required_field", reader),
            errorEmailNotValid =
                errorEmailNotValid
                    ?: throw Util.missingProperty("errorEmailNotValid", "error_email_not_valid", reader),
        )
    }

    /**
     * Writes one object with all nineteen keys, in the same order as options. consent_partner's
     * name is written unconditionally, and its value, null or not, is handed to
     * consentPartnerAdapter.
     */
    override fun toJson(
        writer: JsonWriter,
        value: RegistrationFormScreen?,
    ) {
        // A null screen is refused rather than written as JSON null; the wrapper named in the
        // message is the way to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("first_name_field")
        stringAdapter.toJson(writer, value.firstNameField)
        writer.name("last_name_field")
        stringAdapter.toJson(writer, value.lastNameField)
        writer.name("email_field")
        stringAdapter.toJson(writer, value.emailField)
        writer.name("password_field")
        stringAdapter.toJson(writer, value.passwordField)
        writer.name("show_password")
        stringAdapter.toJson(writer, value.showPassword)
        writer.name("hide_password")
        stringAdapter.toJson(writer, value.hidePassword)
        writer.name("consent_title")
        stringAdapter.toJson(writer, value.consentTitle)
        writer.name("consent_phrase")
        consentPhraseAdapter.toJson(writer, value.consentPhrase)
        writer.name("consent_marketing")
        consentPhraseAdapter.toJson(writer, value.consentMarketing)
        writer.name("consent_profiling")
        consentPhraseAdapter.toJson(writer, value.consentProfiling)
        writer.name("consent_partner")
        consentPartnerAdapter.toJson(writer, value.consentPartner)
        writer.name("consent_terms")
        consentPhraseAdapter.toJson(writer, value.consentTerms)
        writer.name("registration_button")
        stringAdapter.toJson(writer, value.registrationButton)
        writer.name("login")
        stringAdapter.toJson(writer, value.login)
        writer.name("login_button")
        stringAdapter.toJson(writer, value.loginButton)
        writer.name("login_link")
        stringAdapter.toJson(writer, value.loginLink)
        writer.name("error_required_field")
        stringAdapter.toJson(writer, value.errorRequiredField)
        writer.name("error_email_not_valid")
        stringAdapter.toJson(writer, value.errorEmailNotValid)
        writer.endObject()
    }

    /**
     * The capacity of 44 is exactly the result's length: 21 characters for
     * "GeneratedJsonAdapter(", 22 for "RegistrationFormScreen" and 1 for ")".
     */
    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(").append("RegistrationFormScreen").append(')') }
}
