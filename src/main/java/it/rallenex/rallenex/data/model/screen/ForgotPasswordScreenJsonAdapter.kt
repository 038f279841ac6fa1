/*
 * Converts a JSON object to and from a ForgotPasswordScreen whose four strings are all required.
 * fromJson reads keys in any order into nullable locals and drops unknown keys. It verifies that
 * every key is present only once the object ends. toJson emits the keys in a fixed order. The
 * option table and the single string adapter are created once per instance and shared by all
 * calls.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForgotPasswordScreenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ForgotPasswordScreen>() {
    /**
     * selectName reports a position in this list, and the when branches 0 to 3 below depend on
     * that position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "message", "email_field",
        "recover_button")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "title")

    override fun fromJson(reader: JsonReader): ForgotPasswordScreen {
        var title: String? = null
        var message: String? = null
        var emailField: String? = null
        var recoverButton: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in options. The name and then its value are skipped, so the
            // loop resumes at the next key.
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
                    // A null for email_field throws here, before any later field is read. For
                    // example, {"email_field":null} fails with both emailField and email_field in
                    // the message.
                    emailField = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("emailField", "email_field", reader)
                }
                3 -> {
                    recoverButton = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("recoverButton", "recover_button", reader)
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in constructor argument order, so when several are absent only
        // the first is reported, for example title before message.
        return ForgotPasswordScreen(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                emailField = emailField ?: throw Util.missingProperty("emailField", "email_field",
                        reader),
                recoverButton = recoverButton ?: throw
                        Util.missingProperty("recoverButton", "recover_button", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ForgotPasswordScreen?) {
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
        writer.name("recover_button")
        stringAdapter.toJson(writer, value.recoverButton)
        writer.endObject()
    }

    /**
     * 42 is the length of the text appended below.
     */
    override fun toString(): String = buildString(42 ) {
            append("GeneratedJsonAdapter(").append("ForgotPasswordScreen").append(')')
    }
}
