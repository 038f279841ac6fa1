/*
 * Converts a save-cart screen's JSON object to and from SaveCartScreen through four required
 * string keys. One shared string adapter handles every value, and the positions in the key table
 * drive fromJson's branches. Reading holds values in locals until the object closes; writing emits
 * the keys in table order.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SaveCartScreenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SaveCartScreen>() {
    /**
     * Index 1 is field_slug, which fromJson stores in fieldName, so the JSON key and the property
     * name differ.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "field_slug",
            "button_save",
            "button_cancel",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    /**
     * A JSON null fails at its key. A missing key fails after endObject, with the checks made in
     * the order title, fieldName, buttonSave, buttonCancel. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): SaveCartScreen {
        var title: String? = null
        var fieldName: String? = null
        var buttonSave: String? = null
        var buttonCancel: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                }

                1 -> {
                    fieldName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("fieldName", "field_slug", reader)
                }

                2 -> {
                    buttonSave =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("buttonSave", "button_save", reader)
                }

                3 -> {
                    buttonCancel =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("buttonCancel", "button_cancel", reader)
                }

                -1 -> {
                    // For an unknown key, both the name and the value are skipped, so extra data
                    // never breaks the read.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        return SaveCartScreen(
            title =
                title
                    ?: throw Util.missingProperty("title", "title", reader),
            fieldName =
                fieldName
                    ?: throw Util.missingProperty("fieldName", "field_slug", reader),
            buttonSave =
                buttonSave
                    ?: throw Util.missingProperty("buttonSave", "button_save", reader),
            buttonCancel =
                buttonCancel
                    ?: throw Util.missingProperty("buttonCancel", "button_cancel", reader),
        )
    }

    /**
     * fieldName is written under field_slug, the same key fromJson reads, so all four values read
     * back under the same properties.
     */
    override fun toJson(
        writer: JsonWriter,
        value: SaveCartScreen?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("field_slug")
        stringAdapter.toJson(writer, value.fieldName)
        writer.name("button_save")
        stringAdapter.toJson(writer, value.buttonSave)
        writer.name("button_cancel")
        stringAdapter.toJson(writer, value.buttonCancel)
        writer.endObject()
    }

    /**
     * 36 is 21 characters for "GeneratedJsonAdapter(", 14 for "SaveCartScreen" and 1 for ")".
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("SaveCartScreen").append(')') }
}
