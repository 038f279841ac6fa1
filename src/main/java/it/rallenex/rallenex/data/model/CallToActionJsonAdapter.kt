/*
 * Converts a CallToAction to and from a JSON object with Moshi. The constructor looks up one
 * delegate adapter per value type from the supplied Moshi, once. fromJson and toJson then send
 * each key through its delegate, matched by position in the options table. Reading is one pass
 * that collects every field into a local, checks the required ones, builds the object and then
 * sets layout separately. Writing emits all fourteen keys in a fixed order.
 */
package it.rallenex.rallenex.data.model

import app.ui.theme.Color2 as EverliColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.ui.compose.AppIcon as DesignIcon

@Suppress("DEPRECATION")
class CallToActionJsonAdapter(moshi: Moshi) : JsonAdapter<CallToAction>() {
    /**
     * Order matters: selectName returns the position of a matched name in this table, and the when
     * branches 0 to 13 in fromJson depend on that position. Adding or moving a name means
     * renumbering those branches; for example, "message" sits at index 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "widget_id", "widget_type", "format", "variant", "icon", "background_color_name",
        "title", "message", "buttons", "link", "tracking", "read_more", "read_less", "layout",
    )

    /**
     * Shared by widget_id, widget_type and layout, since all three are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "widgetId",
    )

    private val formatAdapter: JsonAdapter<CallToAction.CallToActionFormat> = moshi.adapter<CallToAction.CallToActionFormat>(
        CallToAction.CallToActionFormat::class.java, emptySet(), "format",
    )

    private val variantAdapter: JsonAdapter<CallToAction.CallToActionVariant> = moshi.adapter<CallToAction.CallToActionVariant>(
        CallToAction.CallToActionVariant::class.java, emptySet(), "variant",
    )

    private val iconAdapter: JsonAdapter<DynamicIcon?> = moshi.adapter<DynamicIcon?>(
        DynamicIcon::class.java, emptySet(), "icon",
    )

    private val backgroundColorAdapter: JsonAdapter<EverliColor?> = moshi.adapter<EverliColor?>(
        EverliColor::class.java, emptySet(), "backgroundColor",
    )

    // Also used for "read_more" and "read_less"
    private val titleAdapter: JsonAdapter<List<DynamicStringComponent>> = moshi.adapter<List<DynamicStringComponent>>(
        Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
        emptySet(),
        "title",
    )

    /**
     * Same element type as titleAdapter but a separate instance; message is the only one of these
     * text lists that fromJson requires.
     */
    private val messageAdapter: JsonAdapter<List<DynamicStringComponent>> = moshi.adapter<List<DynamicStringComponent>>(
        Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
        emptySet(),
        "message",
    )

    private val buttonsAdapter: JsonAdapter<List<Button>> = moshi.adapter<List<Button>>(
        Types.newParameterizedType(List::class.java, Button::class.java), emptySet(), "buttons",
    )

    private val linkAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "link",
    )

    private val trackingAdapter: JsonAdapter<List<Tracking?>?> = moshi.adapter<List<Tracking?>?>(
        Types.newParameterizedType(List::class.java, Tracking::class.java),
        emptySet(),
        "tracking",
    )

    /**
     * Keys may arrive in any order, and a repeated key keeps its last value. An explicit null for
     * widget_id, widget_type, format, variant, message or layout throws at once. All of these
     * except layout also throw after the loop if absent.
     */
    override fun fromJson(reader: JsonReader): CallToAction {
        // Every local starts null so that a key that was never seen can be told apart after the
        // loop.
        var widgetId: String? = null
        var widgetType: String? = null
        var format: CallToAction.CallToActionFormat? = null
        var variant: CallToAction.CallToActionVariant? = null
        var icon: DynamicIcon? = null
        var backgroundColor: EverliColor? = null
        var title: List<DynamicStringComponent>? = null
        var message: List<DynamicStringComponent>? = null
        var buttons: List<Button>? = null
        var link: String? = null
        var tracking: List<Tracking?>? = null
        var readMore: List<DynamicStringComponent>? = null
        var readLess: List<DynamicStringComponent>? = null
        var layout: String? = null

        reader.beginObject()


        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names outside the options table are dropped: skipName consumes the name and
                    // skipValue consumes the whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    widgetId = stringAdapter.fromJson(reader)
                    if (widgetId == null) {
                        // unexpectedNull covers a key present with JSON null; missingProperty
                        // further down covers a key that never appeared.
                        throw Util.unexpectedNull("widgetId", "widget_id", reader)
                    }
                }

                1 -> {
                    widgetType = stringAdapter.fromJson(reader)
                    if (widgetType == null) {
                        throw Util.unexpectedNull("widgetType", "widget_type", reader)
                    }
                }

                2 -> {
                    format = formatAdapter.fromJson(reader)
                    if (format == null) {
                        throw Util.unexpectedNull("format", "format", reader)
                    }
                }

                3 -> {
                    variant = variantAdapter.fromJson(reader)
                    if (variant == null) {
                        throw Util.unexpectedNull("variant", "variant", reader)
                    }
                }

                // icon, background_color_name, title, buttons, link, tracking, read_more and
                // read_less accept null and may be missing.
                4 -> icon = iconAdapter.fromJson(reader)
                5 -> backgroundColor = backgroundColorAdapter.fromJson(reader)
                6 -> title = titleAdapter.fromJson(reader)
                7 -> {
                    message = messageAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }

                8 -> buttons = buttonsAdapter.fromJson(reader)
                9 -> link = linkAdapter.fromJson(reader)
                10 -> tracking = trackingAdapter.fromJson(reader)
                11 -> readMore = titleAdapter.fromJson(reader)
                12 -> readLess = titleAdapter.fromJson(reader)
                13 -> {
                    layout = stringAdapter.fromJson(reader)
                    if (layout == null) {
                        throw Util.unexpectedNull("layout", "layout", reader)
                    }
                }
            }
        }
        // The closing brace is consumed before the required checks, so a missing-property error is
        // raised only after the whole object has been read.
        reader.endObject()
        // Each required argument falls back to a thrown JsonDataException through the elvis
        // operator. For example, an object holding only widget_id fails on widgetType, the first
        // unmet check in argument order.
        return CallToAction(
            widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
            widgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
            format = format ?: throw Util.missingProperty("format", "format", reader),
            variant = variant ?: throw Util.missingProperty("variant", "variant", reader),
            icon = icon,
            backgroundColor = backgroundColor,
            title = title,
            message = message ?: throw Util.missingProperty("message", "message", reader),
            buttons = buttons,
            link = link,
            tracking = tracking as List<Tracking>?,
            readMore = readMore,
            readLess = readLess,
        ).apply {
            // layout is not a constructor argument, so it is assigned afterwards and only when the
            // key was read; otherwise the value CallToAction gives it on construction stays.
            if (layout != null) {
                this.layout = layout
            }
        }
    }

    /**
     * Writes every field under its JSON key, nullable ones included; whether a null value still
     * emits its key depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CallToAction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget_id")
        stringAdapter.toJson(writer, value_.widgetId)
        writer.name("widget_type")
        stringAdapter.toJson(writer, value_.widgetType)
        writer.name("format")
        formatAdapter.toJson(writer, value_.format)
        writer.name("variant")
        variantAdapter.toJson(writer, value_.variant)
        writer.name("icon")
        iconAdapter.toJson(writer, value_.icon)
        writer.name("background_color_name")
        backgroundColorAdapter.toJson(writer, value_.backgroundColor)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.name("buttons")
        buttonsAdapter.toJson(writer, value_.buttons)
        writer.name("link")
        linkAdapter.toJson(writer, value_.link)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value_.tracking)
        writer.name("read_more")
        titleAdapter.toJson(writer, value_.readMore)
        writer.name("read_less")
        titleAdapter.toJson(writer, value_.readLess)
        // layout is written even though fromJson treats it as optional, so a round trip keeps it.
        writer.name("layout")
        stringAdapter.toJson(writer, value_.layout)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 is the exact result length: 21 for "GeneratedJsonAdapter(", 12 for "CallToAction" and
        // 1 for the closing parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("CallToAction").append(')')
        }
    }
}
