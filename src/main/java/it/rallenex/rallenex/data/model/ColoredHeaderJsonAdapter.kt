/*
 * Converts ColoredHeader to and from JSON. It reads the six constructor fields and an extra
 * "layout" key, which is a writable property the class gets from Widget rather than a constructor
 * parameter. fromJson collects values by option index, builds the object after endObject, and then
 * assigns layout only if the key was present. toJson writes all seven keys in a fixed order. The
 * id, type, background color and layout reject JSON null, and the title, icon and image URL accept
 * it.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.ui.theme.Color2

class ColoredHeaderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ColoredHeader>() {

    /**
     * Index 6, "layout", has no constructor parameter and is handled apart from the others after
     * the object is built.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "widget_id", "widget_type", "background_color", "title", "image_id", "image_url", "layout"
    )
    /**
     * One non-null String adapter serves widget_id, widget_type and layout, so a JSON null for any
     * of them reaches the unexpectedNull checks.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "widgetId")
    private val backgroundColorAdapter: JsonAdapter<Color2> = moshi.adapter(Color2::class.java, emptySet(), "backgroundColor")
    private val titleAdapter: JsonAdapter<List<DynamicStringComponent>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
        emptySet(),
        "title"
    )
    private val imageIdAdapter: JsonAdapter<DynamicIcon?> = moshi.adapter(DynamicIcon::class.java, emptySet(), "imageId")
    /**
     * This adapter is kept apart from stringAdapter because image_url may be null, so its result
     * is stored without a null check.
     */
    private val imageUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): ColoredHeader {
        var widgetId: String? = null
        var widgetType: String? = null
        var backgroundColor: Color2? = null
        var title: List<DynamicStringComponent>? = null
        var imageId: DynamicIcon? = null
        var imageUrl: String? = null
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
                    backgroundColor = this.backgroundColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundColor", "background_color", reader)
                }
                3 -> {
                    // Optional fields take a JSON null as is, so {"title":null} and a missing
                    // "title" both give a null title.
                    title = this.titleAdapter.fromJson(reader)
                }
                4 -> {
                    imageId = this.imageIdAdapter.fromJson(reader)
                }
                5 -> {
                    imageUrl = this.imageUrlAdapter.fromJson(reader)
                }
                6 -> {
                    layout = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout", "layout", reader)
                }
            }
        }
        reader.endObject()
        // Required fields are checked in argument order, so the first missing key among widget_id,
        // widget_type and background_color is the one reported.
        val coloredHeader = ColoredHeader(
            widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
            widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
            backgroundColor ?: throw Util.missingProperty("backgroundColor", "background_color", reader),
            title,
            imageId,
            imageUrl
        )
        // When "layout" is absent, the value the constructed object already holds is kept rather
        // than being set to null.
        coloredHeader.layout = layout ?: coloredHeader.layout
        return coloredHeader
    }

    override fun toJson(writer: JsonWriter, coloredHeader: ColoredHeader?) {
        // A null ColoredHeader throws here, so nullable values need the nullSafe wrapper.
        val header = coloredHeader
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("widget_id")
        this.stringAdapter.toJson(writer, header.widgetId)
        writer.name("widget_type")
        this.stringAdapter.toJson(writer, header.widgetType)
        writer.name("background_color")
        this.backgroundColorAdapter.toJson(writer, header.backgroundColor)
        // Null optional fields go to the writer as nulls, and whether their keys appear then
        // depends on the writer's serializeNulls setting.
        writer.name("title")
        this.titleAdapter.toJson(writer, header.title)
        writer.name("image_id")
        this.imageIdAdapter.toJson(writer, header.imageId)
        writer.name("image_url")
        this.imageUrlAdapter.toJson(writer, header.imageUrl)
        writer.name("layout")
        this.stringAdapter.toJson(writer, header.layout)
        writer.endObject()
    }

    /**
     * The capacity of 35 is 21 for "GeneratedJsonAdapter(", 13 for "ColoredHeader" and 1 for ")".
     */
    override fun toString(): String =
        StringBuilder(35).append("GeneratedJsonAdapter(").append("ColoredHeader").append(')').toString()
}
