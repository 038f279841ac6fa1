/*
 * Converts JalveFen to and from JSON with eight keys: the seven constructor fields and a writable
 * "layout" property from the base type. fromJson matches each key by its position in options,
 * stores the decoded value in a nullable local, and builds the object after endObject. It then
 * sets layout only when that key was read. toJson writes all eight keys in the same order.
 * widget_id, widget_type, section_title, expanded, list and layout reject JSON null, while
 * section_icon and tracking accept it and may also be absent.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class JalveFenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JalveFen>() {

    /**
     * Each string's position matches its when branch, from "widget_id" at 0 to "layout" at 7, so
     * any change must keep the two in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "widget_id", "widget_type", "section_icon", "section_title", "expanded", "list", "tracking", "layout"
    )
    /**
     * This adapter is shared by widget_id, widget_type and layout, which all hold non-null
     * strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "widgetId")
    private val sectionIconAdapter: JsonAdapter<SectionIcon?> = moshi.adapter(SectionIcon::class.java, emptySet(), "sectionIcon")
    private val sectionTitleAdapter: JsonAdapter<List<DynamicStringComponent>> = moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "sectionTitle")
    private val expandedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "expanded")
    /**
     * Each child element is decoded by whatever adapter the given Moshi supplies for Widget, so
     * children of other widget types depend on how that Moshi is configured.
     */
    private val listAdapter: JsonAdapter<List<Widget>> = moshi.adapter(Types.newParameterizedType(List::class.java, Widget::class.java), emptySet(), "list")
    private val trackingAdapter: JsonAdapter<List<Tracking>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Tracking::class.java), emptySet(), "tracking")

    override fun fromJson(reader: JsonReader): JalveFen {
        var widgetId: String? = null
        var widgetType: String? = null
        var sectionIcon: SectionIcon? = null
        var sectionTitle: List<DynamicStringComponent>? = null
        var expanded: Boolean? = null
        var list: List<Widget>? = null
        var tracking: List<Tracking>? = null
        var layout: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    widgetId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId", "widget_id", reader)
                }
                1 -> {
                    widgetType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetType", "widget_type", reader)
                }
                2 -> {
                    // Unlike most fields, section_icon and tracking take a JSON null without
                    // throwing and keep it as null.
                    sectionIcon = this.sectionIconAdapter.fromJson(reader)
                }
                3 -> {
                    sectionTitle = this.sectionTitleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionTitle", "section_title", reader)
                }
                4 -> {
                    // The adapter's Boolean? result makes a JSON null detectable here even though
                    // the property is a primitive flag.
                    expanded = this.expandedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expanded", "expanded", reader)
                }
                5 -> {
                    list = this.listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                }
                6 -> {
                    tracking = this.trackingAdapter.fromJson(reader)
                }
                7 -> {
                    layout = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout", "layout", reader)
                }
            }
        }
        reader.endObject()
        // Missing required keys are reported in argument order, so with both "expanded" and "list"
        // absent, the error names "expanded".
        val jalveFen = JalveFen(
            widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
            widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
            sectionIcon,
            sectionTitle ?: throw Util.missingProperty("sectionTitle", "section_title", reader),
            expanded ?: throw Util.missingProperty("expanded", "expanded", reader),
            list ?: throw Util.missingProperty("list", "list", reader),
            tracking
        )
        // When "layout" is absent, the value set when the object was constructed stays in place.
        jalveFen.layout = layout ?: jalveFen.layout
        return jalveFen
    }

    override fun toJson(writer: JsonWriter, jalveFen: JalveFen?) {
        // Despite its name, list holds the whole JalveFen being written. A null input throws, so
        // nullable values need the nullSafe wrapper.
        val list = jalveFen
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("widget_id")
        this.stringAdapter.toJson(writer, list.widgetId)
        writer.name("widget_type")
        this.stringAdapter.toJson(writer, list.widgetType)
        writer.name("section_icon")
        this.sectionIconAdapter.toJson(writer, list.sectionIcon)
        writer.name("section_title")
        this.sectionTitleAdapter.toJson(writer, list.sectionTitle)
        writer.name("expanded")
        this.expandedAdapter.toJson(writer, list.expanded)
        writer.name("list")
        // The child widgets are written through the Widget list adapter, so their shape follows
        // the adapter that Moshi provides for Widget.
        this.listAdapter.toJson(writer, list.list)
        writer.name("tracking")
        this.trackingAdapter.toJson(writer, list.tracking)
        writer.name("layout")
        this.stringAdapter.toJson(writer, list.layout)
        writer.endObject()
    }

    /**
     * Capacity 37 is 21 for "GeneratedJsonAdapter(", 15 for "JalveFen" and 1 for ")".
     */
    override fun toString(): String =
        StringBuilder(37).append("GeneratedJsonAdapter(").append("JalveFen").append(')').toString()
}
