/*
 * Converts LoginScreen to and from a flat JSON object, using one shared String adapter for all
 * fifteen fields. fromJson matches each key against a fixed options list and stores the value in a
 * nullable local. It builds the LoginScreen only after the whole object has been read, so a JSON
 * null fails at once while a missing key fails at the end. toJson writes the same fifteen keys in
 * the same order. The options list, the when branches, the constructor call and the toJson names
 * must stay in step with the @Json names on LoginScreen.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginScreenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoginScreen>() {
    /**
     * selectName returns the position of a matching entry in this list, and that position is the
     * branch number in fromJson: title is 0, or_alt is 3, error_required_field is 14. Reordering
     * this list without renumbering the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "message",
            "or",
            "or_alt",
            "email_field",
            "password_field",
            "show_password",
            "hide_password",
            "login_button",
            "forgot_password",
            "forgot_password_link",
            "registration",
            "registration_button",
            "registration_link",
            "error_required_field",
        )

    /**
     * One non-null String adapter serves every field, with no qualifier annotations. The "title"
     * argument is only the field name Moshi attaches to a lookup error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    /**
     * Each local starts as null so the method can tell an absent key from one that was read. If a
     * key appears twice, the last value wins, because each branch simply reassigns. An empty
     * object {} passes the loop and then throws for title, the first null in the constructor call.
     */
    override fun fromJson(reader: JsonReader): LoginScreen {
        var title: String? = null
        var message: String? = null
        var or: String? = null
        var orAlternative: String? = null
        var emailField: String? = null
        var passwordField: String? = null
        var showPassword: String? = null
        var hidePassword: String? = null
        var loginButton: String? = null
        var forgotPassword: String? = null
        var forgotPasswordLink: String? = null
        var registration: String? = null
        var registrationButton: String? = null
        var registrationLink: String? = null
        var errorRequiredField: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name not in options yields -1 and is left unconsumed, which is why the -1 branch
            // calls skipName before skipValue.
            when (reader.selectName(options)) {
                // A JSON null here throws immediately through unexpectedNull, which names both the
                // Kotlin property and the JSON key. Every index below repeats this pattern.
                0 ->
                    title =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader,
                        )
                1 ->
                    message =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "message",
                            "message",
                            reader,
                        )
                2 ->
                    or =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "or",
                            "or",
                            reader,
                        )
                // The property orAlternative and the key or_alt differ, so both are passed to the
                // error builder, as with the other renamed fields below.
                3 ->
                    orAlternative =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "orAlternative",
                            "or_alt",
                            reader,
                        )
                4 ->
                    emailField =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "emailField",
                            "email_field",
                            reader,
                        )
                5 ->
                    passwordField =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "passwordField",
                            "password_field",
                            reader,
                        )
                6 ->
                    showPassword =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "showPassword",
                            "show_password",
                            reader,
                        )
                7 ->
                    hidePassword =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "hidePassword",
                            "hide_password",
                            reader,
                        )
                8 ->
                    loginButton =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "loginButton",
                            "login_button",
                            reader,
                        )
                9 ->
                    forgotPassword =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "forgotPassword",
                            "forgot_password",
                            reader,
                        )
                10 ->
                    forgotPasswordLink =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "forgotPasswordLink",
                            "forgot_password_link",
                            reader,
                        )
                11 ->
                    registration =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "registration",
                            "registration",
                            reader,
                        )
                12 ->
                    registrationButton =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "registrationButton",
                            "registration_button",
                            reader,
                        )
                13 ->
                    registrationLink =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "registrationLink",
                            "registration_link",
                            reader,
                        )
                14 ->
                    errorRequiredField =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "errorRequiredField",
                            "error_required_field",
                            reader,
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including a nested object or array.
                    // Unknown keys of any shape are therefore ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before any absence check runs. Only the first missing field in
        // constructor order is reported, because the first throw stops evaluation: if title and
        // message are both absent, the error names title.
        reader.endObject()
        // Each ?: throw turns a local that is still null into a missingProperty error. A local can
        // only be null here if its key never appeared, since a JSON null value has already thrown.
        return LoginScreen(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            or = or ?: throw Util.missingProperty("or", "or", reader),
            orAlternative = orAlternative ?: throw Util.missingProperty("orAlternative", "or_alt", reader),
            emailField = emailField ?: throw Util.missingProperty("emailField", "email_field", reader),
            passwordField = passwordField ?: throw Util.missingProperty("passwordField", "password_field", reader),
            showPassword = showPassword ?: throw Util.missingProperty("showPassword", "show_password", reader),
            hidePassword = hidePassword ?: throw Util.missingProperty("hidePassword", "hide_password", reader),
            loginButton = loginButton ?: throw Util.missingProperty("loginButton", "login_button", reader),
            forgotPassword = forgotPassword ?: throw Util.missingProperty("forgotPassword", "forgot_password", reader),
            forgotPasswordLink = forgotPasswordLink ?: throw Util.missingProperty("forgotPasswordLink", "forgot_password_link", reader),
            registration = registration ?: throw Util.missingProperty("registration", "registration", reader),
            registrationButton = registrationButton ?: throw Util.missingProperty("registrationButton", "registration_button", reader),
            registrationLink = registrationLink ?: throw Util.missingProperty("registrationLink", "registration_link", reader),
            errorRequiredField = errorRequiredField ?: throw Util.missingProperty("errorRequiredField", "error_required_field", reader),
        )
    }

    /**
     * Writes a non-null LoginScreen as one flat object. All fifteen keys are always written, in
     * the order of options, because every property is a non-null String, so the output reads back
     * through fromJson.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: LoginScreen?,
    ) {
        // A null value is refused rather than written as JSON null. Callers that may hold null
        // need a wrapped adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key names here must match the options entries exactly, or the written JSON would not
        // read back into the same fields.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("or")
        stringAdapter.toJson(writer, value_.or)
        writer.name("or_alt")
        stringAdapter.toJson(writer, value_.orAlternative)
        writer.name("email_field")
        stringAdapter.toJson(writer, value_.emailField)
        writer.name("password_field")
        stringAdapter.toJson(writer, value_.passwordField)
        writer.name("show_password")
        stringAdapter.toJson(writer, value_.showPassword)
        writer.name("hide_password")
        stringAdapter.toJson(writer, value_.hidePassword)
        writer.name("login_button")
        stringAdapter.toJson(writer, value_.loginButton)
        writer.name("forgot_password")
        stringAdapter.toJson(writer, value_.forgotPassword)
        writer.name("forgot_password_link")
        stringAdapter.toJson(writer, value_.forgotPasswordLink)
        writer.name("registration")
        stringAdapter.toJson(writer, value_.registration)
        writer.name("registration_button")
        stringAdapter.toJson(writer, value_.registrationButton)
        writer.name("registration_link")
        stringAdapter.toJson(writer, value_.registrationLink)
        writer.name("error_required_field")
        stringAdapter.toJson(writer, value_.errorRequiredField)
        writer.endObject()
    }

    /**
     * The capacity 33 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 11 for "LoginScreen" and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(")
            append("LoginScreen")
            append(')')
        }
}
