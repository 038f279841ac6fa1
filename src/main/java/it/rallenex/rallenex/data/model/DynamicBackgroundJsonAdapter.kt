/*
 * Converts DynamicBackground to and from JSON with Moshi and hands each enum field to the adapter
 * that Moshi supplies for its type. fromJson matches keys against options, skips all others, and
 * requires both color_name and style to be present and non-null. toJson writes both values back
 * under the same keys.
 */
package it.rallenex.rallenex.data.model

import app.ui.theme.Color2 as SectionColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.model.CornerShape

class DynamicBackgroundJsonAdapter(moshi: Moshi) : JsonAdapter<DynamicBackground>() {

    private val options = JsonReader.Options.of("color_name", "style")

    /**
     * How enum names are matched, and what happens on an unknown name, depends on the adapters
     * this Moshi instance returns for SectionColor and CornerShape.
     */
    private val colorNameAdapter: JsonAdapter<SectionColor> = moshi.adapter(SectionColor::class.java, emptySet(), "colorName")
    private val styleAdapter: JsonAdapter<CornerShape> = moshi.adapter(CornerShape::class.java, emptySet(), "style")

    override fun fromJson(reader: JsonReader): DynamicBackground {
        reader.beginObject()

        var colorName: SectionColor? = null
        var style: CornerShape? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for either key throws unexpectedNull at once, while a key that
                    // never appears throws missingProperty after the loop, with color_name checked
                    // first.
                    colorName = colorNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorName", "color_name", reader)
                }
                1 -> {
                    style = styleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style", "style", reader)
                }
            }
        }
        reader.endObject()

        return DynamicBackground(
            colorName ?: throw Util.missingProperty("colorName", "color_name", reader),
            style ?: throw Util.missingProperty("style", "style", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: DynamicBackground?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("color_name")
        colorNameAdapter.toJson(writer, value.colorName)
        writer.name("style")
        styleAdapter.toJson(writer, value.style)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(DynamicBackground)") }
}
