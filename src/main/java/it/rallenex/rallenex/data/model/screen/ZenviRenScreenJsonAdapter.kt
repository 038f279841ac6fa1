/*
 * Converts a JSON object to and from a ZenviRenScreen. fromJson walks the object once, matches
 * each key against a fixed table and stores the value in a nullable local. Keys may therefore
 * arrive in any order, and unknown ones are skipped. Only after endObject are the locals checked
 * and the screen built. toJson writes the six keys in table order. Each instance builds its table
 * and string adapter once and keeps no state between calls.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Adapter for ZenviRenScreen. All six string properties are required and non-null.
 */
class ZenviRenScreenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ZenviRenScreen>() {
    /**
     * Positions 0 to 5 in this list are the branch numbers in fromJson, so adding a key means
     * extending both together.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("title", "message", "email_field", "confirm_button",
        "error_required_field", "error_email_not_valid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "title")

    override fun fromJson(reader: JsonReader): ZenviRenScreen {
        var title: String? = null
        var message: String? = null
        var emailField: String? = null
        var confirmButton: String? = null
        var errorRequiredField: String? = null
        var errorEmailNotValid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For input such as {"title":"T","theme":"dark",...}, the "theme" key yields -1 and is
            // skipped with its value, leaving the other fields untouched.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                            "message", reader)
                }
                2 -> {
                    emailField = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("emailField", "email_field", reader)
                }
                3 -> {
                    confirmButton = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("confirmButton", "confirm_button", reader)
                }
                4 -> {
                    // A null under error_required_field throws here even if every other field is
                    // valid, because no field has a default.
                    errorRequiredField = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("errorRequiredField", "error_required_field", reader)
                }
                5 -> {
                    // If error_email_not_valid appears twice, the second value replaces the first
                    // without any error.
                    errorEmailNotValid = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("errorEmailNotValid", "error_email_not_valid", reader)
                }
            }
        }
        reader.endObject()
        // Each ?: throws only when its key never appeared. Input missing both confirm_button and
        // error_email_not_valid reports confirm_button, because title, message and email_field are
        // checked before it.
        return ZenviRenScreen(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                emailField = emailField ?: throw Util.missingProperty("emailField", "email_field",
                        reader),
                confirmButton = confirmButton ?: throw
                        Util.missingProperty("confirmButton", "confirm_button", reader),
                errorRequiredField = errorRequiredField ?: throw
                        Util.missingProperty("errorRequiredField", "error_required_field", reader),
                errorEmailNotValid = errorEmailNotValid ?: throw
                        Util.missingProperty("errorEmailNotValid", "error_email_not_valid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ZenviRenScreen?) {
        // This check runs before beginObject, so a null value fails without writing any partial
        // output.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("email_field")
        stringAdapter.toJson(writer, value.emailField)
        writer.name("confirm_button")
        stringAdapter.toJson(writer, value.confirmButton)
        writer.name("error_required_field")
        stringAdapter.toJson(writer, value.errorRequiredField)
        writer.name("error_email_not_valid")
        stringAdapter.toJson(writer, value.errorEmailNotValid)
        writer.endObject()
    }

    /**
     * 39 is the exact length of "GeneratedJsonAdapter(ZenviRenScreen)": 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39 ) {
            append("GeneratedJsonAdapter(").append("ZenviRenScreen").append(')')
    }
}
