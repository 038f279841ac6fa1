/*
 * Converts VerticalList to and from JSON with Moshi. Unlike VelbeViaJsonAdapter, every key it
 * knows except title and description is required. fromJson gathers keys in any order and skips
 * unknown ones. After the loop it throws for any required key that never appeared. The list field
 * is a list of Widget, so each element is handed to whatever adapter Moshi resolves for Widget.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class VerticalListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerticalList>() {
    /**
     * Branch numbers in fromJson follow this order, from widget_id at 0 to list at 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("widget_id", "widget_type",
            "layout", "title", "description", "list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "widgetId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * Resolved once per adapter instance; each element is read through Moshi's adapter for Widget.
     */
    private val listAdapter: JsonAdapter<List<Widget>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Widget::class.java), emptySet(), "list")

    /**
     * 34 is the length of "GeneratedJsonAdapter(VerticalList)": 21 + 12 + 1.
     */
    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("VerticalList").append(')')
    }

    public override fun fromJson(reader: JsonReader): VerticalList {
        var widgetId: String? = null
        var widgetType: String? = null
        var layout: String? = null
        var title: String? = null
        var description: String? = null
        var list: List<Widget>? = null
        // Locals start null so a key that never appears can be told apart from one that did;
        // duplicates keep the last value.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> widgetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId",
                    "widget_id", reader)

                1 -> widgetType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetType",
                    "widget_type", reader)

                // Required here, unlike in VelbeViaJsonAdapter, where layout may be absent.
                2 -> layout = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout",
                    "layout", reader)

                3 -> title = nullableStringAdapter.fromJson(reader)

                4 -> description = nullableStringAdapter.fromJson(reader)

                // An explicit null list fails immediately; an empty array is accepted and yields
                // an empty list.
                5 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list",
                        reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in argument order, so input missing both layout and list
        // reports layout.
        return VerticalList(
            widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
            widgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type",
                reader),
            layout = layout ?: throw Util.missingProperty("layout", "layout", reader),
            title = title,
            description = description,
            list = list ?: throw Util.missingProperty("list", "list", reader)
        )
    }

    /**
     * Writes all six keys in a fixed order, whatever order the input used; unknown keys skipped
     * during reading are not written back.
     */
    public override fun toJson(writer: JsonWriter, value_: VerticalList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget_id")
        stringAdapter.toJson(writer, value_.widgetId)
        writer.name("widget_type")
        stringAdapter.toJson(writer, value_.widgetType)
        writer.name("layout")
        stringAdapter.toJson(writer, value_.layout)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("list")
        listAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
