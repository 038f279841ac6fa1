/*
 * Reads and writes MenuSection as JSON by hand, including the layout property inherited from
 * Widget. The header and the items are handed to the adapters the Moshi instance supplies for
 * Widget, so those adapters decide the concrete widget types. fromJson gathers keys into locals,
 * checks the required ones after the object ends, and sets layout after construction. toJson
 * writes all five keys in the order of the options list.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [MenuSection]; also reads and writes the inherited `layout` field.
 */
class MenuSectionJsonAdapter(moshi: Moshi) : JsonAdapter<MenuSection>() {

    /**
     * Positions 0 to 4 in this list match the numbered branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "widget_id",
        "widget_type",
        "header",
        "items",
        "layout"
    )

    private val widgetIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "widgetId")
    /**
     * Requested by the plain Widget type, so the header is decoded by the same adapter Moshi
     * registers for Widget, and the list adapter below relies on Moshi for its elements.
     */
    private val headerAdapter: JsonAdapter<Widget?> = moshi.adapter(Widget::class.java, emptySet(), "header")
    private val itemsAdapter: JsonAdapter<List<Widget>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Widget::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): MenuSection {
        reader.beginObject()
        var widgetId: String? = null
        var widgetType: String? = null
        var header: Widget? = null
        var items: List<Widget>? = null
        var layout: String? = null

        // Keys may come in any order; a repeated key overwrites its earlier value, and unknown
        // keys are skipped with their whole value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> widgetId = widgetIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("widgetId", "widget_id", reader)
                1 -> widgetType = widgetIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("widgetType", "widget_type", reader)
                // header has no null check, so an absent key leaves it null and any value the
                // adapter returns is kept.
                2 -> header = headerAdapter.fromJson(reader)
                // items must be present and non-null, but an empty array is accepted and gives an
                // empty list.
                3 -> items = itemsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("items", "items", reader)
                4 -> layout = widgetIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("layout", "layout", reader)
            }
        }
        reader.endObject()

        // Required keys missing from the object are reported only here; for example, JSON without
        // items throws missingProperty for items.
        return MenuSection(
            widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
            widgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
            header = header,
            items = items ?: throw Util.missingProperty("items", "items", reader),
        ).apply {
            // An absent layout key leaves the layout value the new section already held.
            this.layout = layout ?: this.layout
        }
    }

    /**
     * Nested widgets go back through the same Widget adapters, so a section is written only as
     * fully as those adapters write its header and items.
     */
    override fun toJson(writer: JsonWriter, value: MenuSection?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("widget_id")
        widgetIdAdapter.toJson(writer, value.widgetId)
        writer.name("widget_type")
        widgetIdAdapter.toJson(writer, value.widgetType)
        writer.name("header")
        headerAdapter.toJson(writer, value.header)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("layout")
        widgetIdAdapter.toJson(writer, value.layout)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(MenuSection)"
}
