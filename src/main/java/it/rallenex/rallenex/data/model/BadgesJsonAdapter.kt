/*
 * Reads and writes the Badges widget as a JSON object with Moshi. fromJson walks the keys in any
 * order, storing each in a local nullable variable. widget_id, widget_type and badges must be
 * present and non-null, title may be absent or null, and layout is optional but may not be null
 * when given. The object is built only after endObject, and layout is then copied onto it because
 * it is not a constructor parameter. toJson emits all five keys in a fixed order.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BadgesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Badges>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "widget_id",
        "widget_type",
        "badges",
        "title",
        "layout"
    )
    /**
     * One String adapter shared by widget_id, widget_type and layout, since all three are plain
     * strings.
     */
    val widgetIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "widgetId")
    /**
     * Each list element is handled by whatever adapter Moshi resolves for Badge.
     */
    val badgesAdapter: JsonAdapter<List<Badge>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Badge::class.java),
        emptySet(), "badges"
    )
    val titleAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): Badges {
        reader.beginObject()
        var widgetId: String? = null
        var widgetType: String? = null
        var badges: List<Badge>? = null
        var title: String? = null
        var layout: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    widgetId = widgetIdAdapter.fromJson(reader)
                    if (widgetId == null) {
                        throw Util.unexpectedNull("widgetId", "widget_id", reader)
                    }
                }

                1 -> {
                    widgetType = widgetIdAdapter.fromJson(reader)
                    if (widgetType == null) {
                        throw Util.unexpectedNull("widgetType", "widget_type", reader)
                    }
                }

                2 -> {
                    badges = badgesAdapter.fromJson(reader)
                    if (badges == null) {
                        throw Util.unexpectedNull("badges", "badges", reader)
                    }
                }

                3 -> title = titleAdapter.fromJson(reader)
                4 -> {
                    layout = widgetIdAdapter.fromJson(reader)
                    // Unlike title, a layout key holding null is rejected, even though leaving
                    // layout out entirely is allowed.
                    if (layout == null) {
                        throw Util.unexpectedNull("layout", "layout", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required fields that never appeared fail here; for example, an object with only
        // widget_id and badges throws for widget_type.
        if (widgetId == null) throw Util.missingProperty("widgetId", "widget_id", reader)
        if (widgetType == null) throw Util.missingProperty("widgetType", "widget_type", reader)
        if (badges == null) throw Util.missingProperty("badges", "badges", reader)
        val result = Badges(widgetId, widgetType, badges, title)
        // layout lives on the Widget base, so it is assigned after construction; when the key was
        // absent, the elvis keeps whatever value the new object already holds.
        result.layout = layout ?: result.layout
        return result
    }

    override fun toJson(writer: JsonWriter, value: Badges?) {
        // Only non-null values are accepted; wrapping this adapter with nullSafe lets a null
        // Badges be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget_id")
        widgetIdAdapter.toJson(writer, value.widgetId)
        writer.name("widget_type")
        widgetIdAdapter.toJson(writer, value.widgetType)
        writer.name("badges")
        badgesAdapter.toJson(writer, value.badges)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("layout")
        widgetIdAdapter.toJson(writer, value.layout)
        writer.endObject()
    }

    /**
     * The capacity 28 equals the length of GeneratedJsonAdapter(Badges).
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(")
        append("Badges")
        append(')')
    }
}
