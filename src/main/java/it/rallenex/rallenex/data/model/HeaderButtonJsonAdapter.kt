/*
 * Converts HeaderButton to and from JSON with Moshi, using one adapter per field. Both fields are
 * nullable and have no defaults, so fromJson needs no bit mask or reflection. An absent key and an
 * explicit JSON null both leave the field null.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.ui.compose.AppIcon

class HeaderButtonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HeaderButton>() {
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "text")

    private val iconAdapter: JsonAdapter<AppIcon?> = moshi.adapter<AppIcon?>(AppIcon::class.java, emptySet(), "icon")

    private val textAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "text")

    override fun toString(): String = "GeneratedJsonAdapter(HeaderButton)"

    /**
     * Keys can appear in any order; a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): HeaderButton {
        reader.beginObject()
        var icon: AppIcon? = null
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> icon = iconAdapter.fromJson(reader)
                1 -> text = textAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HeaderButton(icon, text)
    }

    /**
     * Null fields are written as JSON nulls rather than omitted.
     */
    override fun toJson(writer: JsonWriter, value_: HeaderButton?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        iconAdapter.toJson(writer, value_.icon)
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
