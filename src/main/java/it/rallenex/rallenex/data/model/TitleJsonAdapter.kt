/*
 * Converts Title to and from JSON. fromJson reads keys through the options table and hands each
 * value to a delegate adapter built once from the supplied Moshi. It builds the Title only after
 * the whole object is consumed. toJson writes the same seven keys in the same order. It follows
 * the same pattern as StoreHeaderJsonAdapter, with fewer fields.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.ui.theme.Color2 as SectionColor

class TitleJsonAdapter(moshi: Moshi) : JsonAdapter<Title>() {

    /**
     * Indices here must line up with the when branches in fromJson: title is 2, background_name is
     * 5 and layout is 6, and layout is not a constructor parameter of Title.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "widget_id",
        "widget_type",
        "title",
        "subtitle",
        "background_color",
        "background_name",
        "layout",
    )
    /**
     * Used for the required widget_id and widget_type and for layout, so an explicit null on any
     * of them throws.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "widgetId"
        )

    private val componentListAdapter: JsonAdapter<List<DynamicStringComponent>?> =
        moshi.adapter<List<DynamicStringComponent>?>(
            Types.newParameterizedType(
                List::class.java,
                DynamicStringComponent::class.java
            ),
            emptySet(),
            "title"
        )

    /**
     * background_color is a plain nullable string here, unlike background_name, which
     * backgroundNameAdapter decodes as SectionColor.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "backgroundColor"
        )
    private val backgroundNameAdapter: JsonAdapter<SectionColor?> =
        moshi.adapter<SectionColor?>(
            SectionColor::class.java,
            emptySet(),
            "backgroundName"
        )

    /**
     * Only widget_id and widget_type are required; a missing one throws missingProperty after
     * endObject, and a null one throws unexpectedNull at once. For example,
     * {"widget_id":"w","widget_type":"title","foo":true} gives a Title with every other property
     * null, foo skipped and layout unchanged.
     */
    override fun fromJson(reader: JsonReader): Title {
        var widgetId: String? = null
        var widgetType: String? = null
        var title: List<DynamicStringComponent>? = null
        var subtitle: List<DynamicStringComponent>? = null
        var backgroundColor: String? = null
        var backgroundName: SectionColor? = null
        var layout: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            val stringAdapter = stringAdapter
            val componentListAdapter = componentListAdapter
            when (reader.selectName(options)) {
                0 -> widgetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "widgetId",
                    "widget_id",
                    reader
                )

                1 -> widgetType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "widgetType",
                    "widget_type",
                    reader
                )

                2 -> title = componentListAdapter.fromJson(reader)
                3 -> subtitle = componentListAdapter.fromJson(reader)
                4 -> backgroundColor = nullableStringAdapter.fromJson(reader)
                5 -> backgroundName = backgroundNameAdapter.fromJson(reader)
                6 -> layout = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "layout",
                    "layout",
                    reader
                )

                -1 -> {
                    // The unmatched name is still pending after selectName returns -1, so it must
                    // be skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Title(
            widgetId = widgetId ?: throw Util.missingProperty(
                "widgetId",
                "widget_id",
                reader
            ),
            widgetType = widgetType ?: throw Util.missingProperty(
                "widgetType",
                "widget_type",
                reader
            ),
            title = title,
            subtitle = subtitle,
            backgroundColor = backgroundColor,
            backgroundName = backgroundName
        ).apply {
            // Assigned after construction because layout has no constructor parameter; an absent
            // key keeps the existing value.
            this.layout = layout ?: this.layout
        }
    }

    /**
     * A null value throws instead of writing JSON null, so callers with nullable values need
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: Title?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget_id")
        stringAdapter.toJson(writer, value_.widgetId)
        writer.name("widget_type")
        stringAdapter.toJson(writer, value_.widgetType)
        writer.name("title")
        componentListAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        componentListAdapter.toJson(writer, value_.subtitle)
        writer.name("background_color")
        nullableStringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("background_name")
        backgroundNameAdapter.toJson(writer, value_.backgroundName)
        writer.name("layout")
        stringAdapter.toJson(writer, value_.layout)
        writer.endObject()
    }

    /**
     * 27 is the exact length of the result: 21 + 5 + 1 characters.
     */
    override fun toString(): String = buildString(capacity = 27) {
        append("GeneratedJsonAdapter(").append("Title").append(')')
    }
}
