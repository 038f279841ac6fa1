/*
 * Converts SectionIcon to and from a JSON object with the keys "color" and "number". The color is
 * delegated to whatever adapter Moshi provides for SectionColor. The number list is delegated to a
 * list adapter, and both fields are required on read.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.ui.theme.Color2 as SectionColor

class SectionIconJsonAdapter(moshi: Moshi) : JsonAdapter<SectionIcon>() {

    /**
     * Index 0 maps to color and index 1 to number in the fromJson branches.
     */
    private val options = JsonReader.Options.of(
        "color",
        "number",
    )

    private val sectionColorAdapter: JsonAdapter<SectionColor?> =
        moshi.adapter(SectionColor::class.java, emptySet(), "color")

    private val listOfDynamicStringComponentAdapter: JsonAdapter<List<DynamicStringComponent>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "number")

    override fun fromJson(reader: JsonReader): SectionIcon? {
        var color: SectionColor? = null
        var number: List<DynamicStringComponent>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names return -1 and are skipped together with their values. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit null for either field throws here rather than after the loop.
                0 -> color = sectionColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
                1 -> number = listOfDynamicStringComponentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached after endObject, so for example {"color":…} with no "number" fails here with
        // missingProperty.
        return SectionIcon(
            color = color ?: throw Util.missingProperty("color", "color", reader),
            number = number ?: throw Util.missingProperty("number", "number", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SectionIcon?) {
        // Nulls are rejected; callers needing them must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        sectionColorAdapter.toJson(writer, value_.color)
        writer.name("number")
        listOfDynamicStringComponentAdapter.toJson(writer, value_.number)
        writer.endObject()
    }

    /**
     * 33 equals 21 prefix characters plus 11 for the class name plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SectionIcon").append(')')
    }
}
