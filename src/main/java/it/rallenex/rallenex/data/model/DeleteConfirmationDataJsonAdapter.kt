/*
 * Reads and writes DeleteConfirmationData as a JSON object with Moshi, and all three fields share
 * one String adapter. fromJson maps each key to an index in options, skips unknown keys and
 * collects the values into nullable locals. Once the object is closed, it builds the data class
 * and fails if any key was absent. toJson writes the three keys in declaration order.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteConfirmationDataJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteConfirmationData>() {

    /**
     * Index 0 is message, 1 is button_confirm and 2 is button_cancel, matching the when branches
     * in fromJson.
     */
    private val options = JsonReader.Options.of("message", "button_confirm", "button_cancel")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): DeleteConfirmationData {
        reader.beginObject()

        var message: String? = null
        var buttonConfirm: String? = null
        var buttonCancel: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Each field rejects a JSON null at once, and the error names both the Kotlin
                    // property and the JSON key.
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                }
                1 -> {
                    buttonConfirm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonConfirm", "button_confirm", reader)
                }
                2 -> {
                    buttonCancel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonCancel", "button_cancel", reader)
                }
            }
        }
        reader.endObject()

        // The checks run in argument order, so the input {"message":"x","button_confirm":"Ok"}
        // passes the first two and throws missingProperty for buttonCancel.
        return DeleteConfirmationData(
            message ?: throw Util.missingProperty("message", "message", reader),
            buttonConfirm ?: throw Util.missingProperty("buttonConfirm", "button_confirm", reader),
            buttonCancel ?: throw Util.missingProperty("buttonCancel", "button_cancel", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: DeleteConfirmationData?) {
        // A null value is refused instead of written, and a caller must wrap this adapter with
        // nullSafe() to serialize null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("button_confirm")
        stringAdapter.toJson(writer, value.buttonConfirm)
        writer.name("button_cancel")
        stringAdapter.toJson(writer, value.buttonCancel)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(DeleteConfirmationData)") }
}
