/*
 * Converts a JSON object to and from an EmptyCartScreen, whose four string fields are all
 * required. fromJson accepts keys in any order and collects them into nullable locals. It checks
 * for missing keys only after the object is closed. toJson writes the keys back in one fixed
 * order. One shared string adapter, resolved once from moshi, serves every field.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EmptyCartScreenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EmptyCartScreen>() {
    /**
     * The indexes in this list are the branch numbers in fromJson. Reordering the list without
     * renumbering the branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "message",
        "button_proceed", "button_cancel")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "title")

    override fun fromJson(reader: JsonReader): EmptyCartScreen {
        var title: String? = null
        var message: String? = null
        var buttonProceed: String? = null
        var buttonCancel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped along with their values, so a payload that
            // carries an extra "subtitle" key still parses.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A value that is present but null throws at once. A duplicate key keeps the
                    // last value read.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                            "message", reader)
                }
                2 -> {
                    buttonProceed = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("buttonProceed", "button_proceed", reader)
                }
                3 -> {
                    buttonCancel = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("buttonCancel", "button_cancel", reader)
                }
            }
        }
        reader.endObject()
        // For input holding only title and message, this throws for buttonProceed, the first
        // missing field, and never reaches buttonCancel.
        return EmptyCartScreen(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                buttonProceed = buttonProceed ?: throw
                        Util.missingProperty("buttonProceed", "button_proceed", reader),
                buttonCancel = buttonCancel ?: throw
                        Util.missingProperty("buttonCancel", "button_cancel", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EmptyCartScreen?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("button_proceed")
        stringAdapter.toJson(writer, value.buttonProceed)
        writer.name("button_cancel")
        stringAdapter.toJson(writer, value.buttonCancel)
        writer.endObject()
    }

    /**
     * 37 equals the length of the resulting text.
     */
    override fun toString(): String = buildString(37 ) {
            append("GeneratedJsonAdapter(").append("EmptyCartScreen").append(')')
    }
}
