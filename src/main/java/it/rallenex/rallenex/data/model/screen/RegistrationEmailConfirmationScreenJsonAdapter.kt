/*
 * Reads and writes RegistrationEmailConfirmationScreen as a flat JSON object of five required
 * strings. fromJson matches each key to a slot by its index in options and ignores unknown keys.
 * It builds the screen after endObject, and only when all five slots hold a value. toJson emits
 * the five keys in a fixed order. A single String adapter, resolved from Moshi once at
 * construction, handles every field, so instances keep no state between calls.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegistrationEmailConfirmationScreenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RegistrationEmailConfirmationScreen>() {
    /**
     * The branch numbers in fromJson are positions in this list: "resend" is 3 and "resend_button"
     * is 4, so the names must stay in this order to map to the right slots.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "message",
        "check",
        "resend",
        "resend_button",
    )

    /**
     * The "title" argument only labels errors from the lookup; the adapter itself is used for all
     * five fields.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "title")

    /**
     * Input key order does not matter, and a repeated key overwrites its earlier value, so the
     * last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): RegistrationEmailConfirmationScreen {
        var title: String? = null
        var message: String? = null
        var check: String? = null
        var resend: String? = null
        var resendButton: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in options and its name is still unread, so the branch calls
            // skipName and then skipValue.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with a JSON null fails here at once; a key that is
                    // absent is only caught after the loop.
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
                2 -> {
                    check = stringAdapter.fromJson(reader)
                    if (check == null) {
                        throw Util.unexpectedNull("check", "check", reader)
                    }
                }
                3 -> {
                    resend = stringAdapter.fromJson(reader)
                    if (resend == null) {
                        throw Util.unexpectedNull("resend", "resend", reader)
                    }
                }
                4 -> {
                    resendButton = stringAdapter.fromJson(reader)
                    if (resendButton == null) {
                        throw Util.unexpectedNull(
                            "resendButton",
                            "resend_button",
                            reader,
                        )
                    }
                }
            }
        }
        reader.endObject()
        // Absent keys are reported one at a time in declaration order, so an object lacking both
        // check and resend fails naming check.
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (message == null) {
            throw Util.missingProperty("message", "message", reader)
        }
        if (check == null) {
            throw Util.missingProperty("check", "check", reader)
        }
        if (resend == null) {
            throw Util.missingProperty("resend", "resend", reader)
        }
        if (resendButton == null) {
            throw Util.missingProperty("resendButton", "resend_button", reader)
        }
        return RegistrationEmailConfirmationScreen(
            title = title,
            message = message,
            check = check,
            resend = resend,
            resendButton = resendButton,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RegistrationEmailConfirmationScreen?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Output key order is fixed, so input with reordered keys comes back in options order and
        // unknown input keys are dropped.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("check")
        stringAdapter.toJson(writer, value_.check)
        writer.name("resend")
        stringAdapter.toJson(writer, value_.resend)
        writer.name("resend_button")
        stringAdapter.toJson(writer, value_.resendButton)
        writer.endObject()
    }

    /**
     * The capacity of 57 matches the label: 21 characters before the class name, 35 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(57) {
            append("GeneratedJsonAdapter(RegistrationEmailConfirmationScreen)")
        }
}
