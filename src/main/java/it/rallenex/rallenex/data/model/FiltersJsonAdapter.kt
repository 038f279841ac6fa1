/*
 * Converts Filters to and from JSON with Moshi by walking the object key by key. fromJson reads
 * each known key into a local variable. It skips unknown keys, and only after endObject does it
 * build Filters, throwing when a required key is absent. Layout is assigned to the built object
 * afterwards because it is not a constructor parameter. toJson writes every field, layout
 * included, in one fixed order whatever the input order was.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class FiltersJsonAdapter(moshi: Moshi) : JsonAdapter<Filters>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must follow this exact order; adding or reordering a key means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "widget_id", "widget_type", "label", "results", "button_show", "button_close",
        "button_reset", "button_show_more", "button_show_less", "filters_count", "visible_filter_options",
        "sort_by", "filters", "path", "layout"
    )
    /**
     * Shared by every plain string field, including layout. The last argument only labels errors
     * with the first property that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "widgetId")
    private val dynamicStringListAdapter: JsonAdapter<List<DynamicStringComponent>> = moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "label")
    /**
     * Same element type as dynamicStringListAdapter, but typed as nullable so a JSON null for
     * filters_count is kept instead of being rejected.
     */
    private val filtersCountAdapter: JsonAdapter<List<DynamicStringComponent>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "filtersCount")
    /**
     * Uses the primitive int type, since visibleFilters is a non-null Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "visibleFilters")
    /**
     * Nullable counterpart of filtersAdapter, so a null sort_by is stored as null.
     */
    private val sortByAdapter: JsonAdapter<List<Filter>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Filter::class.java), emptySet(), "sortBy")
    private val filtersAdapter: JsonAdapter<List<Filter>> = moshi.adapter(Types.newParameterizedType(List::class.java, Filter::class.java), emptySet(), "filters")
    private val trackingPathAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "trackingPath")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Filters {
        // Each field starts as null so that, after the loop, null means the key never appeared.
        reader.beginObject()
        var widgetId: String? = null
        var widgetType: String? = null
        var label: List<DynamicStringComponent>? = null
        var results: List<DynamicStringComponent>? = null
        var buttonFilter: List<DynamicStringComponent>? = null
        var buttonClose: List<DynamicStringComponent>? = null
        var buttonReset: List<DynamicStringComponent>? = null
        var buttonShowMore: String? = null
        var buttonShowLess: String? = null
        var filtersCount: List<DynamicStringComponent>? = null
        var visibleFilters: Int? = null
        var sortBy: List<Filter>? = null
        var filters: List<Filter>? = null
        var trackingPath: String? = null
        var layout: String? = null

        while (reader.hasNext()) {
            // Repeated keys overwrite the earlier value, so the last occurrence wins. An unknown
            // name returns -1, and both the name and its whole value are skipped.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here with unexpectedNull, while
                // a key that is simply absent fails later with missingProperty.
                0 -> widgetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId", "widget_id", reader)
                1 -> widgetType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetType", "widget_type", reader)
                2 -> label = dynamicStringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                3 -> results = dynamicStringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results", "results", reader)
                4 -> buttonFilter = dynamicStringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonFilter", "button_show", reader)
                5 -> buttonClose = dynamicStringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonClose", "button_close", reader)
                6 -> buttonReset = dynamicStringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonReset", "button_reset", reader)
                7 -> buttonShowMore = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonShowMore", "button_show_more", reader)
                8 -> buttonShowLess = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonShowLess", "button_show_less", reader)
                // No null check: filters_count, sort_by and path may be null or missing.
                9 -> filtersCount = filtersCountAdapter.fromJson(reader)
                10 -> visibleFilters = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visibleFilters", "visible_filter_options", reader)
                11 -> sortBy = sortByAdapter.fromJson(reader)
                12 -> filters = filtersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filters", "filters", reader)
                13 -> trackingPath = trackingPathAdapter.fromJson(reader)
                // Layout is optional, but an explicit null is still rejected.
                14 -> layout = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout", "layout", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
                else -> {}
            }
        }
        reader.endObject()
        // Construction happens only after the whole object is consumed. The first missing required
        // key throws, naming both the Kotlin property and the JSON key.
        return Filters(
            widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
            widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
            label ?: throw Util.missingProperty("label", "label", reader),
            results ?: throw Util.missingProperty("results", "results", reader),
            buttonFilter ?: throw Util.missingProperty("buttonFilter", "button_show", reader),
            buttonClose ?: throw Util.missingProperty("buttonClose", "button_close", reader),
            buttonReset ?: throw Util.missingProperty("buttonReset", "button_reset", reader),
            buttonShowMore ?: throw Util.missingProperty("buttonShowMore", "button_show_more", reader),
            buttonShowLess ?: throw Util.missingProperty("buttonShowLess", "button_show_less", reader),
            filtersCount,
            visibleFilters ?: throw Util.missingProperty("visibleFilters", "visible_filter_options", reader),
            sortBy,
            filters ?: throw Util.missingProperty("filters", "filters", reader),
            trackingPath
        ).apply {
            // With {"layout":"grid"} the widget's layout becomes "grid". Without the key, the
            // value the object already holds is kept.
            this.layout = layout ?: this.layout
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, data: Filters?) {
        // A null Filters cannot be written directly; callers that need null must use the nullSafe
        // wrapper.
        data ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in this fixed order, and layout is always emitted even though the
        // constructor never takes it.
        writer.beginObject()
        writer.name("widget_id")
        stringAdapter.toJson(writer, data.widgetId)
        writer.name("widget_type")
        stringAdapter.toJson(writer, data.widgetType)
        writer.name("label")
        dynamicStringListAdapter.toJson(writer, data.label)
        writer.name("results")
        dynamicStringListAdapter.toJson(writer, data.results)
        writer.name("button_show")
        dynamicStringListAdapter.toJson(writer, data.buttonFilter)
        writer.name("button_close")
        dynamicStringListAdapter.toJson(writer, data.buttonClose)
        writer.name("button_reset")
        dynamicStringListAdapter.toJson(writer, data.buttonReset)
        writer.name("button_show_more")
        stringAdapter.toJson(writer, data.buttonShowMore)
        writer.name("button_show_less")
        stringAdapter.toJson(writer, data.buttonShowLess)
        writer.name("filters_count")
        filtersCountAdapter.toJson(writer, data.filtersCount)
        writer.name("visible_filter_options")
        intAdapter.toJson(writer, data.visibleFilters)
        writer.name("sort_by")
        sortByAdapter.toJson(writer, data.sortBy)
        writer.name("filters")
        filtersAdapter.toJson(writer, data.filters)
        writer.name("path")
        trackingPathAdapter.toJson(writer, data.trackingPath)
        writer.name("layout")
        stringAdapter.toJson(writer, data.layout)
        writer.endObject()
    }

    /**
     * The capacity of 29 is exactly the length of "GeneratedJsonAdapter(Filters)", so the builder
     * never resizes.
     */
    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(Filters)") }
}
