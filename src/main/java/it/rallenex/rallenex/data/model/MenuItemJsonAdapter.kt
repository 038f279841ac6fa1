/*
 * Converts MenuItem to and from JSON by hand with Moshi's reader and writer, including the layout
 * property that MenuItem inherits from Widget. The constructor fetches one delegate adapter per
 * value type, and fields of the same type share a delegate. fromJson gathers keys into locals,
 * then builds the item and sets layout last; toJson writes all sixteen keys in one fixed order.
 * The options list, the numbered branches and the written key names must stay aligned.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.ui.theme.Color2 as SectionColor

/**
 * Moshi adapter for [MenuItem]; also reads and writes the inherited `layout` field.
 */
class MenuItemJsonAdapter(moshi: Moshi) : JsonAdapter<MenuItem>() {

    /**
     * selectName returns a name's position in this list, so inserting a key in the middle shifts
     * every later branch index in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "widget_id",
        "widget_type",
        "text",
        "subtext",
        "title",
        "subtitle",
        "link",
        "action",
        "style",
        "icon",
        "icon_left",
        "image",
        "tracking",
        "badge",
        "badge_background",
        "layout"
    )

    /**
     * One String adapter serves widget_id, widget_type and layout; moshi.adapter throws during
     * construction if the Moshi instance has no adapter for a requested type.
     */
    private val widgetIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "widgetId")
    private val textAdapter: JsonAdapter<List<DynamicStringComponent>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "text")
    /**
     * Shared by subtext, title, subtitle and badge, while linkAdapter also serves image and
     * iconAdapter also serves icon_left.
     */
    private val subtextAdapter: JsonAdapter<List<DynamicStringComponent>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "subtext")
    private val linkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "link")
    private val actionAdapter: JsonAdapter<MenuItem.Action?> = moshi.adapter(MenuItem.Action::class.java, emptySet(), "action")
    private val styleAdapter: JsonAdapter<MenuItem.Style?> = moshi.adapter(MenuItem.Style::class.java, emptySet(), "style")
    private val iconAdapter: JsonAdapter<DynamicIcon?> = moshi.adapter(DynamicIcon::class.java, emptySet(), "icon")
    private val trackingAdapter: JsonAdapter<List<Tracking>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Tracking::class.java), emptySet(), "tracking")
    private val badgeBackgroundAdapter: JsonAdapter<SectionColor?> =
        moshi.adapter(SectionColor::class.java, emptySet(), "badgeBackground")

    /**
     * Values stay in nullable locals until the object ends, so keys may come in any order and a
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): MenuItem {
        reader.beginObject()
        var widgetId: String? = null
        var widgetType: String? = null
        var text: List<DynamicStringComponent>? = null
        var subtext: List<DynamicStringComponent>? = null
        var title: List<DynamicStringComponent>? = null
        var subtitle: List<DynamicStringComponent>? = null
        var link: String? = null
        var action: MenuItem.Action? = null
        var style: MenuItem.Style? = null
        var icon: DynamicIcon? = null
        var iconLeft: DynamicIcon? = null
        var image: String? = null
        var tracking: List<Tracking>? = null
        var badge: List<DynamicStringComponent>? = null
        var badgeBackground: SectionColor? = null
        var layout: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present widget_id whose adapter yields null fails here with unexpectedNull,
                // while a missing one is only detected after endObject.
                0 -> widgetId = widgetIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("widgetId", "widget_id", reader)
                1 -> widgetType = widgetIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("widgetType", "widget_type", reader)
                2 -> text = textAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)
                // Optional fields keep whatever their adapter returns, null included, with no
                // check.
                3 -> subtext = subtextAdapter.fromJson(reader)
                4 -> title = subtextAdapter.fromJson(reader)
                5 -> subtitle = subtextAdapter.fromJson(reader)
                6 -> link = linkAdapter.fromJson(reader)
                7 -> action = actionAdapter.fromJson(reader)
                8 -> style = styleAdapter.fromJson(reader)
                9 -> icon = iconAdapter.fromJson(reader)
                10 -> iconLeft = iconAdapter.fromJson(reader)
                11 -> image = linkAdapter.fromJson(reader)
                12 -> tracking = trackingAdapter.fromJson(reader)
                13 -> badge = subtextAdapter.fromJson(reader)
                14 -> badgeBackground = badgeBackgroundAdapter.fromJson(reader)
                // When the layout key is present its value must be non-null, but the key itself
                // may be absent.
                15 -> layout = widgetIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("layout", "layout", reader)
            }
        }
        reader.endObject()

        // Missing required keys are reported here, after the whole object was read; an object with
        // widget_id and widget_type but no text throws missingProperty for text.
        return MenuItem(
            widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
            widgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            subtext = subtext,
            title = title,
            subtitle = subtitle,
            link = link,
            action = action,
            style = style,
            icon = icon,
            iconLeft = iconLeft,
            image = image,
            tracking = tracking,
            badge = badge,
            badgeBackground = badgeBackground
        ).apply {
            // When the key was absent, the item keeps the layout value it already held after
            // construction.
            this.layout = layout ?: this.layout
        }
    }

    /**
     * Every key is written even when its value is null, so how a null field appears depends on its
     * adapter and the writer.
     */
    override fun toJson(writer: JsonWriter, value: MenuItem?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("widget_id")
        widgetIdAdapter.toJson(writer, value.widgetId)
        writer.name("widget_type")
        widgetIdAdapter.toJson(writer, value.widgetType)
        writer.name("text")
        textAdapter.toJson(writer, value.text)
        writer.name("subtext")
        subtextAdapter.toJson(writer, value.subtext)
        writer.name("title")
        subtextAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        subtextAdapter.toJson(writer, value.subtitle)
        writer.name("link")
        linkAdapter.toJson(writer, value.link)
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.name("style")
        styleAdapter.toJson(writer, value.style)
        writer.name("icon")
        iconAdapter.toJson(writer, value.icon)
        writer.name("icon_left")
        iconAdapter.toJson(writer, value.iconLeft)
        writer.name("image")
        linkAdapter.toJson(writer, value.image)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value.tracking)
        writer.name("badge")
        subtextAdapter.toJson(writer, value.badge)
        writer.name("badge_background")
        badgeBackgroundAdapter.toJson(writer, value.badgeBackground)
        writer.name("layout")
        widgetIdAdapter.toJson(writer, value.layout)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(MenuItem)"
}
