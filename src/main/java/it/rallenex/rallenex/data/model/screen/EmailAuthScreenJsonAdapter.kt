/*
 * Converts EmailAuthScreen to and from a JSON object with four keys: three strings and one nested
 * object. The strings go through a shared String adapter. email_field is handed to whatever
 * adapter Moshi supplies for TextFieldData, so the rules for the nested object live there.
 * fromJson collects values into nullable locals in any key order and constructs the screen after
 * the object closes. toJson writes the keys in options order.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EmailAuthScreenJsonAdapter(moshi: Moshi) : JsonAdapter<EmailAuthScreen>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "email_field",
        "continue_button",
        "screen_title",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )

    /**
     * This adapter is obtained once, when the object is constructed, so Moshi must already be able
     * to provide a TextFieldData adapter at that point.
     */
    private val emailFieldAdapter: JsonAdapter<TextFieldData?> = moshi.adapter(
        TextFieldData::class.java,
        emptySet(),
        "emailField",
    )

    override fun fromJson(reader: JsonReader): EmailAuthScreen {
        var title: String? = null
        var emailField: TextFieldData? = null
        var continueButton: String? = null
        var screenTitle: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) throw Util.unexpectedNull("title", "title", reader)
                }

                1 -> {
                    // A null returned by the nested adapter is rejected here just like a null
                    // string.
                    emailField = emailFieldAdapter.fromJson(reader)
                    if (emailField == null) throw Util.unexpectedNull("emailField", "email_field", reader)
                }

                2 -> {
                    continueButton = stringAdapter.fromJson(reader)
                    if (continueButton == null) throw Util.unexpectedNull("continueButton", "continue_button", reader)
                }

                3 -> {
                    screenTitle = stringAdapter.fromJson(reader)
                    if (screenTitle == null) throw Util.unexpectedNull("screenTitle", "screen_title", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also skips a whole nested object or array, so unknown structured
                    // fields are ignored as well.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are checked in property order, so when title and emailField are both
        // absent, the error names title.
        return EmailAuthScreen(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            emailField = emailField ?: throw Util.missingProperty("emailField", "email_field", reader),
            continueButton = continueButton ?: throw Util.missingProperty("continueButton", "continue_button", reader),
            screenTitle = screenTitle ?: throw Util.missingProperty("screenTitle", "screen_title", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: EmailAuthScreen?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("email_field")
        // The nested object is written by the TextFieldData adapter inside this object, between
        // title and continue_button.
        emailFieldAdapter.toJson(writer, value_.emailField)

        writer.name("continue_button")
        stringAdapter.toJson(writer, value_.continueButton)

        writer.name("screen_title")
        stringAdapter.toJson(writer, value_.screenTitle)

        writer.endObject()
    }

    /**
     * 37 is the exact length: 21 prefix characters, 15 for EmailAuthScreen and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("EmailAuthScreen").append(')')
    }
}
