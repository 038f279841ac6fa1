/*
 * Converts a registration screen's JSON object to and from RegistrationScreen using nine string
 * keys, all required and non-null. fromJson reads the object once, holding each value in a local
 * variable, and builds the model only after the object closes. toJson writes the nine keys back in
 * the same order as the key table. A single string adapter, fetched from Moshi at construction,
 * decodes and encodes every value.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegistrationScreenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RegistrationScreen>() {
    /**
     * A key's position here is its branch number in fromJson, so "or" is 3 and "login_link" is 8.
     * This list and those branches must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "message",
            "social_registration_message",
            "or",
            "email_registration",
            "email_registration_link",
            "login",
            "login_button",
            "login_link",
        )

    /**
     * The only delegate, used for all nine keys. "title" is just the field name Moshi would report
     * if no String adapter could be found.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    /**
     * If a key repeats, the last value read wins. A JSON null for any key throws at that key via
     * unexpectedNull. An absent key throws only after the object is closed, via missingProperty.
     */
    override fun fromJson(reader: JsonReader): RegistrationScreen {
        var title: String? = null
        var message: String? = null
        var socialRegistrationMessage: String? = null
        var or: String? = null
        var emailRegistration: String? = null
        var emailRegistrationLink: String? = null
        var login: String? = null
        var loginButton: String? = null
        var loginLink: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is not in options yields -1 and goes to the skip branch.
            when (reader.selectName(options)) {
                0 -> {
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                }

                1 -> {
                    message =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("message", "message", reader)
                }

                2 -> {
                    socialRegistrationMessage =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("socialRegistrationMessage", "social_registration_message", reader)
                }

                3 -> {
                    or =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("or", "or", reader)
                }

                4 -> {
                    emailRegistration =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("emailRegistration", "email_registration", reader)
                }

                5 -> {
                    emailRegistrationLink =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("emailRegistrationLink", "email_registration_link", reader)
                }

                6 -> {
                    login =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("login", "login", reader)
                }

                7 -> {
                    loginButton =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("loginButton", "login_button", reader)
                }

                8 -> {
                    loginLink =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("loginLink", "login_link", reader)
                }

                -1 -> {
                    // Skipping both the name and the value, nested or not, leaves the reader at
                    // the next key, so unknown keys are tolerated.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        // The object must be fully consumed before the checks below can tell that a key was never
        // seen.
        reader.endObject()
        // The checks run in argument order. For example, if both message and login are missing,
        // the exception names message.
        return RegistrationScreen(
            title =
                title
                    ?: throw Util.missingProperty("title", "title", reader),
            message =
                message
                    ?: throw Util.missingProperty("message", "message", reader),
            socialRegistrationMessage =
                socialRegistrationMessage
                    ?: throw Util.missingProperty("socialRegistrationMessage", "social_registration_message", reader),
            or =
                or
                    ?: throw Util.missingProperty("or", "or", reader),
            emailRegistration =
                emailRegistration
                    ?: throw Util.missingProperty("emailRegistration", "email_registration", reader),
            emailRegistrationLink =
                emailRegistrationLink
                    ?: throw Util.missingProperty("emailRegistrationLink", "email_registration_link", reader),
            login =
                login
                    ?: throw Util.missingProperty("login", "login", reader),
            loginButton =
                loginButton
                    ?: throw Util.missingProperty("loginButton", "login_button", reader),
            loginLink =
                loginLink
                    ?: throw Util.missingProperty("loginLink", "login_link", reader),
        )
    }

    /**
     * Every property is written under its key, in the same order as options, with nothing left
     * out.
     */
    override fun toJson(
        writer: JsonWriter,
        value: RegistrationScreen?,
    ) {
        // A null screen is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("social_registration_message")
        stringAdapter.toJson(writer, value.socialRegistrationMessage)
        writer.name("or")
        stringAdapter.toJson(writer, value.or)
        writer.name("email_registration")
        stringAdapter.toJson(writer, value.emailRegistration)
        writer.name("email_registration_link")
        stringAdapter.toJson(writer, value.emailRegistrationLink)
        writer.name("login")
        stringAdapter.toJson(writer, value.login)
        writer.name("login_button")
        stringAdapter.toJson(writer, value.loginButton)
        writer.name("login_link")
        stringAdapter.toJson(writer, value.loginLink)
        writer.endObject()
    }

    /**
     * 40 is 21 characters for "GeneratedJsonAdapter(", 18 for "RegistrationScreen" and 1 for ")".
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("RegistrationScreen").append(')') }
}
