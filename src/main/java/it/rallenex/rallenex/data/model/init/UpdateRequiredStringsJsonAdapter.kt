/*
 * Converts UpdateRequiredStrings to and from a JSON object whose four string keys are all
 * required. fromJson fills nullable locals in whatever order the keys arrive and skips unknown
 * keys. It checks that each key was seen only after endObject. toJson writes the keys back in
 * declaration order through one shared String adapter.
 */
package it.rallenex.rallenex.data.model.init

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateRequiredStringsJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateRequiredStrings>() {
    /**
     * selectName returns the position in this list, 0 to 3, and the when branches in fromJson rely
     * on it; reordering one without the other would put values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "description",
        "update_button",
        "update_link"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * Capacity 43 matches the result: 21 characters of prefix, 21 of type name and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("UpdateRequiredStrings").append(')')
    }

    override fun fromJson(reader: JsonReader): UpdateRequiredStrings {
        reader.beginObject()
        var title: String? = null
        var description: String? = null
        var updateButton: String? = null
        var updateLink: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any key fails at once, and the error names both the
                // property and its JSON key.
                0 -> title = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("title", "title", reader)
                1 -> description = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("description", "description", reader)
                2 -> updateButton = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("updateButton", "update_button", reader)
                3 -> updateLink = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("updateLink", "update_link", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object carrying only title and description fails at update_button, the
        // first absent key checked.
        return UpdateRequiredStrings(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description",
                reader),
            updateButton = updateButton ?: throw Util.missingProperty("updateButton",
                "update_button", reader),
            updateLink = updateLink ?: throw Util.missingProperty("updateLink", "update_link",
                reader)
        )
    }

    /**
     * Every field is non-null, so the output always has all four keys, each holding a string.
     */
    override fun toJson(writer: JsonWriter, value: UpdateRequiredStrings?) {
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
}
