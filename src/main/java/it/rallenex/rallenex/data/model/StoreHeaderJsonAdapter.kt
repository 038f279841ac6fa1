/*
 * Converts StoreHeader to and from JSON by hand. fromJson walks the object key by key, matches
 * each name through the options table and hands its value to one of four delegate adapters. It
 * builds the header only after the whole object has been read. toJson writes the same keys in the
 * same order. The delegates are created once from the supplied Moshi and shared by both
 * directions.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StoreHeaderJsonAdapter(moshi: Moshi) : JsonAdapter<StoreHeader>() {

    /**
     * Positions in this list are the indices that selectName returns and the when branches test,
     * so inserting or reordering a name shifts every later branch; "layout" at index 9 has no
     * constructor parameter in StoreHeader.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "widget_id",
        "widget_type",
        "image_4x",
        "background_color",
        "foreground_color",
        "name",
        "label",
        "label_description",
        "style",
        "layout",
    )
    /**
     * One non-null String adapter serves widget_id, widget_type, both colors and layout; the label
     * passed to Moshi names only the first of them.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "widgetId"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "image"
        )
    /**
     * Shared by name, label and label_description, which all hold lists of DynamicStringComponent.
     */
    private val componentListAdapter: JsonAdapter<List<DynamicStringComponent>?> =
        moshi.adapter<List<DynamicStringComponent>?>(
            Types.newParameterizedType(
                List::class.java,
                DynamicStringComponent::class.java
            ),
            emptySet(),
            "name"
        )
    private val styleAdapter: JsonAdapter<StoreHeader.HeaderStyle?> =
        moshi.adapter<StoreHeader.HeaderStyle?>(
            StoreHeader.HeaderStyle::class.java,
            emptySet(),
            "style"
        )

    /**
     * Required keys fail in two ways: an explicit null throws unexpectedNull as soon as it is
     * read, while an absent key throws missingProperty only after endObject. For example, an
     * object with widget_id "a", widget_type "b", background_color "c", foreground_color "d" and
     * one extra key yields a header whose image, name, label, labelDescription and style are null.
     * The extra key is skipped and layout keeps its existing value. A repeated key keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): StoreHeader {
        var widgetId: String? = null
        var widgetType: String? = null
        var image: String? = null
        var backgroundColor: String? = null
        var foregroundColor: String? = null
        var name: List<DynamicStringComponent>? = null
        var label: List<DynamicStringComponent>? = null
        var labelDescription: List<DynamicStringComponent>? = null
        var style: StoreHeader.HeaderStyle? = null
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

                2 -> image = nullableStringAdapter.fromJson(reader)
                3 -> backgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "backgroundColor",
                    "background_color",
                    reader
                )

                4 -> foregroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "foregroundColor",
                    "foreground_color",
                    reader
                )

                5 -> name = componentListAdapter.fromJson(reader)
                6 -> label = componentListAdapter.fromJson(reader)
                7 -> labelDescription = componentListAdapter.fromJson(reader)
                8 -> style = styleAdapter.fromJson(reader)
                9 -> layout = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "layout",
                    "layout",
                    reader
                )

                -1 -> {
                    // selectName returns -1 without consuming the name, so the name is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StoreHeader(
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
            image = image,
            backgroundColor = backgroundColor ?: throw Util.missingProperty(
                "backgroundColor",
                "background_color",
                reader
            ),
            foregroundColor = foregroundColor ?: throw Util.missingProperty(
                "foregroundColor",
                "foreground_color",
                reader
            ),
            name = name,
            label = label,
            labelDescription = labelDescription,
            style = style
        ).apply {
            // layout is set after construction; when the JSON had no layout key, the object's
            // existing value is kept.
            this.layout = layout ?: this.layout
        }
    }

    /**
     * Writes every property, layout included, in the same order as options; nullable fields are
     * passed to their delegates even when null.
     */
    override fun toJson(writer: JsonWriter, value_: StoreHeader?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget_id")
        stringAdapter.toJson(writer, value_.widgetId)
        writer.name("widget_type")
        stringAdapter.toJson(writer, value_.widgetType)
        writer.name("image_4x")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("background_color")
        stringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("foreground_color")
        stringAdapter.toJson(writer, value_.foregroundColor)
        writer.name("name")
        componentListAdapter.toJson(writer, value_.name)
        writer.name("label")
        componentListAdapter.toJson(writer, value_.label)
        writer.name("label_description")
        componentListAdapter.toJson(writer, value_.labelDescription)
        writer.name("style")
        styleAdapter.toJson(writer, value_.style)
        writer.name("layout")
        stringAdapter.toJson(writer, value_.layout)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 11
     * for "StoreHeader" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 33) {
        append("GeneratedJsonAdapter(").append("StoreHeader").append(')')
    }
}
