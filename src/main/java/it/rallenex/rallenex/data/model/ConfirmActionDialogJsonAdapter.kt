/*
 * Converts ConfirmActionDialog to and from JSON with Moshi. fromJson walks the object's keys and
 * matches each one by index against the options table. It sends each value through one of two
 * String adapters, which are built once per adapter instance. toJson writes the five keys back in
 * a fixed order. title and message must be present and non-null, while hint and both button texts
 * may be absent or null.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfirmActionDialogJsonAdapter(moshi: Moshi) : JsonAdapter<ConfirmActionDialog>() {

    /**
     * The order of these names sets the index selectName returns, from 0 for title to 4 for
     * button_confirm, so reordering them means changing the when branches to match.
     */
    private val options = JsonReader.Options.of("title", "message", "hint", "button_cancel", "button_confirm")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * This adapter is declared nullable so that an explicit JSON null for an optional key is
     * stored as null instead of raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "hint")

    override fun fromJson(reader: JsonReader): ConfirmActionDialog {
        reader.beginObject()

        // Each local stays null until its key is read, and a key repeated in the input overwrites
        // the earlier value.
        var title: String? = null
        var message: String? = null
        var hint: String? = null
        var buttonCancel: String? = null
        var buttonConfirm: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key has both its name and its value consumed, which leaves the
                    // reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for title fails here with unexpectedNull, which is a
                    // different error from the missingProperty raised after the loop when the key
                    // never appears.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                }
                2 -> hint = nullableStringAdapter.fromJson(reader)
                3 -> buttonCancel = nullableStringAdapter.fromJson(reader)
                4 -> buttonConfirm = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Optional fields pass through as read, so a missing hint and "hint": null both give null.
        return ConfirmActionDialog(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            hint = hint,
            cancelButton = buttonCancel,
            confirmButton = buttonConfirm,
        )
    }

    override fun toJson(writer: JsonWriter, value: ConfirmActionDialog?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("hint")
        nullableStringAdapter.toJson(writer, value.hint)
        writer.name("button_cancel")
        nullableStringAdapter.toJson(writer, value.cancelButton)
        writer.name("button_confirm")
        nullableStringAdapter.toJson(writer, value.confirmButton)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(ConfirmActionDialog)") }
}
