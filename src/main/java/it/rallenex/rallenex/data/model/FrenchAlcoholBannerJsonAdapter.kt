/*
 * Converts FrenchAlcoholBanner to and from JSON. fromJson consumes one object and maps title,
 * message and reference onto the three text-level properties. All five constructor keys must be
 * present and non-null. layout is inherited rather than passed to the constructor, so it is
 * applied afterwards, and only if the JSON supplied it. toJson writes the same six keys back in
 * the same order, so the JSON names round-trip even though the Kotlin names differ.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FrenchAlcoholBannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FrenchAlcoholBanner>() {
    /**
     * Index order, widget_id 0 through layout 5, must match the when branches; title, message and
     * reference are the JSON names of the renamed properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("widget_id", "widget_type",
        "title", "message", "reference", "layout")

    /**
     * A single String adapter serves every field, since all six values are strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "widgetId")

    override fun fromJson(reader: JsonReader): FrenchAlcoholBanner {
        var widgetId: String? = null
        var widgetType: String? = null
        var firstLevelText: String? = null
        var secondLevelText: String? = null
        var thirdLevelText: String? = null
        var layout: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch reassigns its variable, so a duplicated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> widgetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId",
                        "widget_id", reader)
                1 -> widgetType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetType",
                        "widget_type", reader)
                // An explicit null throws at once and names both sides; for example, "title": null
                // is reported as firstLevelText.
                2 -> firstLevelText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstLevelText",
                        "title", reader)
                3 -> secondLevelText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secondLevelText",
                        "message", reader)
                4 -> thirdLevelText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thirdLevelText",
                        "reference", reader)
                // layout may be absent but not null.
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
        // Kotlin evaluates these arguments in source order, so an object missing both title and
        // reference fails on firstLevelText first.
        return FrenchAlcoholBanner(
            widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
            widgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
            firstLevelText = firstLevelText ?: throw Util.missingProperty("firstLevelText",
                "title", reader),
            secondLevelText = secondLevelText ?: throw Util.missingProperty("secondLevelText",
                "message", reader),
            thirdLevelText = thirdLevelText ?: throw Util.missingProperty("thirdLevelText",
                "reference", reader)
        ).apply {
            // If the layout key was absent, the layout the constructed object already holds is
            // kept.
            this.layout = layout ?: this.layout
        }
    }

    override fun toJson(writer: JsonWriter, value: FrenchAlcoholBanner?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as the options list, under their JSON names rather than
        // the Kotlin property names.
        writer.beginObject()
        writer.name("widget_id")
        stringAdapter.toJson(writer, value.widgetId)
        writer.name("widget_type")
        stringAdapter.toJson(writer, value.widgetType)
        writer.name("title")
        stringAdapter.toJson(writer, value.firstLevelText)
        writer.name("message")
        stringAdapter.toJson(writer, value.secondLevelText)
        writer.name("reference")
        stringAdapter.toJson(writer, value.thirdLevelText)
        writer.name("layout")
        stringAdapter.toJson(writer, value.layout)
        writer.endObject()
    }

    /**
     * 41 is the exact length: 21 prefix characters, 19 for FrenchAlcoholBanner and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("FrenchAlcoholBanner").append(')')
    }
}
