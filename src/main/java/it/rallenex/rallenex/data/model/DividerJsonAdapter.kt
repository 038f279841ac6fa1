/*
 * Converts Divider widgets to and from JSON using snake_case keys. fromJson reads one object and
 * routes each known key through options to the matching delegate. It rejects explicit nulls for
 * widget_id, widget_type, style and layout, then constructs the Divider. layout is applied
 * afterwards because it is not a constructor argument. toJson mirrors this and writes all six keys
 * in a fixed order.
 */
package it.rallenex.rallenex.data.model

import app.ui.theme.Color2 as EverliColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DividerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Divider>() {
    /**
     * Indexes 0 to 5 line up with the when branches below; layout is listed even though the
     * Divider constructor call does not take it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("widget_id", "widget_type",
        "style", "color", "color_name", "layout")

    /**
     * Reused for widget_id, widget_type and layout; color has its own separate String adapter.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "widgetId")

    private val styleAdapter: JsonAdapter<Divider.Style?> = moshi.adapter(Divider.Style::class.java,
        emptySet(), "style")

    private val colorAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "color")

    /**
     * Delegate for the aliased color type; the JSON form it accepts depends on the adapter the
     * Moshi instance has for that type.
     */
    private val colorNameAdapter: JsonAdapter<EverliColor?> =
        moshi.adapter(EverliColor::class.java, emptySet(), "colorName")

    override fun fromJson(reader: JsonReader): Divider {
        var widgetId: String? = null
        var widgetType: String? = null
        var style: Divider.Style? = null
        var color: String? = null
        var colorName: EverliColor? = null
        var layout: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key keeps its last value; only unknown keys reach -1, where both the name
            // and its whole value are skipped.
            when (reader.selectName(options)) {
                0 -> widgetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId",
                        "widget_id", reader)
                1 -> widgetType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetType",
                        "widget_type", reader)
                2 -> style = styleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style",
                        "style", reader)
                // color and color_name are optional: a JSON null or a missing key both leave them
                // null.
                3 -> color = colorAdapter.fromJson(reader)
                4 -> colorName = colorNameAdapter.fromJson(reader)
                // layout may be absent but not null; when absent, the object's own layout is kept
                // below.
                5 -> layout = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout",
                        "layout", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys that are absent are detected only here, after the whole object is
        // consumed, and missingProperty reports both the Kotlin and the JSON name.
        return Divider(
            widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
            widgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type",
                reader),
            style = style ?: throw Util.missingProperty("style", "style", reader),
            color = color,
            colorName = colorName
        ).apply {
            // Without a layout key the local is null, so the value the constructed Divider already
            // holds stays unchanged.
            this.layout = layout ?: this.layout
        }
    }

    override fun toJson(writer: JsonWriter, value: Divider?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null color and color_name still go through their adapters; whether they appear as null
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("widget_id")
        stringAdapter.toJson(writer, value.widgetId)
        writer.name("widget_type")
        stringAdapter.toJson(writer, value.widgetType)
        writer.name("style")
        styleAdapter.toJson(writer, value.style)
        writer.name("color")
        colorAdapter.toJson(writer, value.color)
        writer.name("color_name")
        colorNameAdapter.toJson(writer, value.colorName)
        writer.name("layout")
        stringAdapter.toJson(writer, value.layout)
        writer.endObject()
    }

    /**
     * 29 is the exact length: 21 for the prefix, 7 for Divider and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Divider").append(')')
    }
}
