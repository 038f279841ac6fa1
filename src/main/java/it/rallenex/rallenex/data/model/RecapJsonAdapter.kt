/*
 * Converts between the JSON form of a recap widget and a Recap object. fromJson walks the object
 * once, matching each key against the options table by index and decoding it with one of the
 * shared child adapters. It checks the required fields only after the object is closed. toJson
 * writes the same seven keys back in a fixed order, using the same adapters.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RecapJsonAdapter(moshi: Moshi) : JsonAdapter<Recap>() {
    /**
     * Each key's position here is the branch index used in fromJson, so "total" is 4 and "layout"
     * is 6; changing this order without the when branches misroutes values.
     */
    private val `options`: JsonReader.Options = JsonReader.Options.of("widget_id", "widget_type", "title",
            "details", "total", "link", "layout")

    /**
     * One String adapter serves widget_id, widget_type and layout, both when reading and when
     * writing.
     */
    private val `stringAdapter`: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "widgetId")

    /**
     * This adapter is reused for link, which has the same list-of-components shape as title.
     */
    private val `titleAdapter`: JsonAdapter<List<DynamicStringComponent>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "title")

    private val `detailsAdapter`: JsonAdapter<List<ItemRow>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, ItemRow::class.java), emptySet(), "details")

    private val `totalAdapter`: JsonAdapter<ItemRow?> = moshi.adapter(ItemRow::class.java, emptySet(), "total")

    /**
     * If a key appears twice, the later value overwrites the earlier one.
     */
    public override fun fromJson(reader: JsonReader): Recap {
        var `widgetId`: String? = null
        var `widgetType`: String? = null
        var `title`: List<DynamicStringComponent>? = null
        var `details`: List<ItemRow>? = null
        var `total`: ItemRow? = null
        var `link`: List<DynamicStringComponent>? = null
        var `layout`: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for widget_id throws here, while a missing key is only
                // caught after endObject.
                0 -> `widgetId` = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("widgetId", "widget_id", reader)
                1 -> `widgetType` = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("widgetType", "widget_type", reader)
                // title, details, total and link are optional, so a JSON null is simply stored as
                // null.
                2 -> `title` = titleAdapter.fromJson(reader)
                3 -> `details` = detailsAdapter.fromJson(reader)
                4 -> `total` = totalAdapter.fromJson(reader)
                5 -> `link` = titleAdapter.fromJson(reader)
                6 -> `layout` = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("layout", "layout", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field is still null here only if its key never appeared, so missingProperty
        // is thrown rather than unexpectedNull.
        return Recap(
            widgetId = `widgetId` ?: throw Util.missingProperty("widgetId", "widget_id", reader),
            widgetType = `widgetType` ?: throw Util.missingProperty("widgetType", "widget_type", reader),
            title = `title`,
            details = `details`,
            total = `total`,
            link = `link`
        ).apply {
            // layout is not a constructor argument; when the key is absent, the value Recap
            // already set for it is kept.
            this.layout = `layout` ?: this.layout
        }
    }

    public override fun toJson(writer: JsonWriter, value_: Recap?) {
        if (value_ == null) {
            // Null recaps are rejected; a caller that needs to write null must wrap this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget_id")
        stringAdapter.toJson(writer, value_.widgetId)
        writer.name("widget_type")
        stringAdapter.toJson(writer, value_.widgetType)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("details")
        detailsAdapter.toJson(writer, value_.details)
        writer.name("total")
        totalAdapter.toJson(writer, value_.total)
        writer.name("link")
        titleAdapter.toJson(writer, value_.link)
        writer.name("layout")
        stringAdapter.toJson(writer, value_.layout)
        writer.endObject()
    }

    public override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Recap)") }
}
