/*
 * Reads and writes SeeMore JSON with a single String delegate for all four keys, including layout,
 * which is not a constructor parameter. fromJson requires widget_id, widget_type and link, and
 * rejects an explicit null for any of the four keys; layout alone may be absent. After
 * construction, a decoded layout is assigned onto the new object; otherwise the object keeps
 * whatever layout it already had. toJson writes all four keys.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SeeMoreJsonAdapter(moshi: Moshi) : JsonAdapter<SeeMore>() {
    /**
     * Index 3, layout, is read and written here even though the SeeMore constructor does not take
     * it.
     */
    val options: JsonReader.Options = JsonReader.Options.of("widget_id", "widget_type", "link", "layout")

    // Shared by every string field, including the inherited "layout"
    val widgetIdAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(), "widgetId"
    )

    override fun fromJson(reader: JsonReader): SeeMore? {
        reader.beginObject()
        var widgetId: String? = null
        var widgetType: String? = null
        var link: String? = null
        var layout: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> widgetId = widgetIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("widgetId", "widget_id", reader)

                // widget_type is decoded as plain text; this adapter does not check it against any
                // expected value.
                1 -> widgetType = widgetIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("widgetType", "widget_type", reader)

                2 -> link = widgetIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("link", "link", reader)

                // An explicit null layout throws here, while an absent layout falls back to the
                // object's existing value below.
                3 -> layout = widgetIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("layout", "layout", reader)

            }
        }
        reader.endObject()
        // The object is built first because layout can only be set on an existing instance.
        return SeeMore(
            widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
            widgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
            link = link ?: throw Util.missingProperty("link", "link", reader)
        ).apply {
            // Keep the default layout when the JSON has none
            this.layout = layout ?: this.layout
        }
    }

    override fun toJson(writer: JsonWriter, value: SeeMore?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget_id")
        widgetIdAdapter.toJson(writer, value.widgetId)
        writer.name("widget_type")
        widgetIdAdapter.toJson(writer, value.widgetType)
        writer.name("link")
        widgetIdAdapter.toJson(writer, value.link)
        writer.name("layout")
        widgetIdAdapter.toJson(writer, value.layout)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SeeMore)"
}
