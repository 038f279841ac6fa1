/*
 * Converts Text widgets to and from JSON objects with Moshi. fromJson matches each key against
 * options and decodes its value through one of six nested adapters fetched from Moshi when this
 * adapter is built. It collects the results in locals until the object closes. The Text is then
 * constructed, and layout, which is not a constructor argument, is set on it. Only widget_id,
 * widget_type and style are required, the other constructor fields accept absence or JSON null,
 * and toJson writes all eleven keys in the order of options.
 */
package it.rallenex.rallenex.data.model

import app.ui.theme.Color2 as SectionColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TextJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Text>() {
    /**
     * Indices 0 to 10 follow this order and must match the when branches in fromJson; layout at
     * index 10 is outside the constructor.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "widget_id",
            "widget_type",
            "style",
            "title",
            "message",
            "background_color",
            "text_color",
            "title_icon",
            "title_icon_right",
            "tracking",
            "layout",
        )

    /**
     * Shared by widget_id, widget_type and layout.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "widgetId")

    val styleAdapter: JsonAdapter<Text.TextStyle> =
        moshi.adapter(Text.TextStyle::class.java, emptySet(), "style")

    /**
     * Used for both title and message, which share the same list type.
     */
    val titleAdapter: JsonAdapter<List<DynamicStringComponent>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
            emptySet(),
            "title",
        )

    /**
     * Serves both background_color and text_color; SectionColor is the imported Color2 type under
     * a local alias.
     */
    val backgroundColorAdapter: JsonAdapter<SectionColor?> =
        moshi.adapter(SectionColor::class.java, emptySet(), "backgroundColor")

    /**
     * Serves both title_icon and title_icon_right.
     */
    val titleIconAdapter: JsonAdapter<DynamicIcon?> =
        moshi.adapter(DynamicIcon::class.java, emptySet(), "titleIcon")

    val trackingAdapter: JsonAdapter<List<Tracking>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Tracking::class.java),
            emptySet(),
            "tracking",
        )

    override fun fromJson(reader: JsonReader): Text {
        reader.beginObject()
        var widgetId: String? = null

        var widgetType: String? = null

        var style: Text.TextStyle? = null

        var title: List<DynamicStringComponent>? = null

        var message: List<DynamicStringComponent>? = null

        var backgroundColor: SectionColor? = null

        var textColor: SectionColor? = null

        var titleIcon: DynamicIcon? = null

        var titleIconRight: DynamicIcon? = null

        var tracking: List<Tracking>? = null

        var layout: String? = null

        // Returns Nothing, so an elvis expression ending in it has the non-null type of its left
        // side.
        fun throwUnexpected(
            name: String,
            json: String,
        ): Nothing = throw Util.unexpectedNull(name, json, reader)

        while (reader.hasNext()) {
            // These locals only alias the adapter fields, so the branches below behave the same as
            // if they used the fields directly.
            val titleData = titleAdapter
            val backgroundColorData = backgroundColorAdapter
            val iconData = titleIconAdapter
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    widgetId = stringAdapter.fromJson(reader) ?: throwUnexpected("widgetId", "widget_id")
                }

                1 -> {
                    widgetType = stringAdapter.fromJson(reader) ?: throwUnexpected("widgetType", "widget_type")
                }

                2 -> {
                    style = styleAdapter.fromJson(reader) ?: throwUnexpected("style", "style")
                }

                // title and message are nullable, so a JSON null is stored as null rather than
                // rejected.
                3 -> title = titleData.fromJson(reader)

                4 -> message = titleData.fromJson(reader)

                5 -> backgroundColor = backgroundColorData.fromJson(reader)

                6 -> textColor = backgroundColorData.fromJson(reader)

                7 -> titleIcon = iconData.fromJson(reader)

                8 -> titleIconRight = iconData.fromJson(reader)

                9 -> tracking = trackingAdapter.fromJson(reader)

                // Unlike the optional fields above, an explicit null layout throws; only omitting
                // the key falls back to the default.
                10 -> layout =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "layout",
                            "layout",
                            reader,
                        )
            }
        }
        reader.endObject()
        // The required checks run in argument order, so an object lacking both widget_id and style
        // reports widget_id.
        return Text(
            widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
            widgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
            style = style ?: throw Util.missingProperty("style", "style", reader),
            title = title,
            message = message,
            backgroundColor = backgroundColor,
            textColor = textColor,
            titleIcon = titleIcon,
            titleIconRight = titleIconRight,
            tracking = tracking,
        ).apply {
            // Keeps the layout value that Text starts with when the key was absent.
            this.layout = layout ?: this.layout
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: Text?,
    ) {
        // A null Text is refused here; wrapping the adapter with nullSafe() handles null before
        // this method runs.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget_id")
        stringAdapter.toJson(writer, value.widgetId)
        writer.name("widget_type")
        stringAdapter.toJson(writer, value.widgetType)
        writer.name("style")
        styleAdapter.toJson(writer, value.style)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("message")
        titleAdapter.toJson(writer, value.message)
        writer.name("background_color")
        backgroundColorAdapter.toJson(writer, value.backgroundColor)
        writer.name("text_color")
        backgroundColorAdapter.toJson(writer, value.textColor)
        writer.name("title_icon")
        titleIconAdapter.toJson(writer, value.titleIcon)
        writer.name("title_icon_right")
        titleIconAdapter.toJson(writer, value.titleIconRight)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value.tracking)
        writer.name("layout")
        stringAdapter.toJson(writer, value.layout)
        writer.endObject()
    }

    /**
     * 26 matches the label's length: 21 characters for GeneratedJsonAdapter( plus 4 for Text plus
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(Text)") }
}
