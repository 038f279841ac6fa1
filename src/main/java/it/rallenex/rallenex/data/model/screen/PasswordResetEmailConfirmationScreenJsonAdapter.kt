/*
 * Reads and writes PasswordResetEmailConfirmationScreen as a JSON object with the keys title,
 * message, resend and resend_button, using one shared String adapter. fromJson collects each value
 * into a nullable local and skips unknown keys. It throws at once on a JSON null and throws after
 * the object closes if any key was absent. toJson emits the four keys in the same order as the
 * options list.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PasswordResetEmailConfirmationScreenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PasswordResetEmailConfirmationScreen>() {
    /**
     * Indices 0 to 3 here are the branch numbers in fromJson, so resend_button must stay at index
     * 3 to land in resendButton.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "message",
            "resend",
            "resend_button",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    /**
     * For {"title":"a","message":"b","resend":"c"}, the method reads three fields and then throws
     * missingProperty for resendButton/resend_button. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): PasswordResetEmailConfirmationScreen {
        var title: String? = null
        var message: String? = null
        var resend: String? = null
        var resendButton: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched name returns -1 without being consumed, hence skipName and then
            // skipValue in that branch, which drops unknown keys whatever their value.
            when (reader.selectName(options)) {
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
                    resend =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "resend",
                            "resend",
                            reader,
                        )
                3 ->
                    resendButton =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "resendButton",
                            "resend_button",
                            reader,
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PasswordResetEmailConfirmationScreen(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            resend = resend ?: throw Util.missingProperty("resend", "resend", reader),
            resendButton = resendButton ?: throw Util.missingProperty("resendButton", "resend_button", reader),
        )
    }

    /**
     * A null value throws NullPointerException. Otherwise all four keys are written, because every
     * property is a non-null String.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: PasswordResetEmailConfirmationScreen?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("resend")
        stringAdapter.toJson(writer, value_.resend)
        writer.name("resend_button")
        stringAdapter.toJson(writer, value_.resendButton)
        writer.endObject()
    }

    /**
     * The capacity 58 equals 21 characters of prefix, 36 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(58) {
            append("GeneratedJsonAdapter(")
            append("PasswordResetEmailConfirmationScreen")
            append(')')
        }
}
