/*
 * Converts between a JSON object and UpdateRequiredScreen. fromJson matches keys against a
 * four-entry option table, reads each value with one shared String adapter, and builds the screen
 * after the object closes. toJson writes the four fields in the same order. Null values and
 * missing keys both throw, so every field must be present as a non-null string.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateRequiredScreenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateRequiredScreen>() {
    /**
     * This order must match the selectName branches below: "title" is 0 and "update_link" is 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "description",
            "update_button",
            "update_link",
        )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): UpdateRequiredScreen? {
        reader.beginObject()
        var title: String? = null
        var description: String? = null
        var updateButton: String? = null
        var updateLink: String? = null
        // A repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping only the name would leave its value as the next token, so both are
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws immediately, and the error names both the property and
                    // the key.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    description =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                }
                2 -> {
                    updateButton =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateButton", "update_button", reader)
                }
                3 -> {
                    updateLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateLink", "update_link", reader)
                }
            }
        }
        reader.endObject()
        // Fields that are still null had no key in the object, and they throw a missing-property
        // error after endObject.
        return UpdateRequiredScreen(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            updateButton = updateButton ?: throw Util.missingProperty("updateButton", "update_button", reader),
            updateLink = updateLink ?: throw Util.missingProperty("updateLink", "update_link", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: UpdateRequiredScreen?,
    ) {
        // Writing null is refused rather than emitting a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("update_button")
        stringAdapter.toJson(writer, value.updateButton)
        writer.name("update_link")
        stringAdapter.toJson(writer, value.updateLink)
        writer.endObject()
    }

    /**
     * 42 is the exact length of "GeneratedJsonAdapter(UpdateRequiredScreen)": 21 + 20 + 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("UpdateRequiredScreen").append(')')
    }
}
