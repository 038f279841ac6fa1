/*
 * Converts VelbeVia to and from JSON with Moshi. fromJson reads keys in any order into local
 * variables and skips unknown keys. It then builds the object and only afterwards applies layout,
 * because layout is a property inherited from Widget rather than a constructor parameter. Nested
 * values such as width, badge and the tracking list are handed to the adapters Moshi resolves for
 * their types. toJson writes all ten keys in a fixed order.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class VelbeViaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VelbeVia>() {
    /**
     * Index positions here must match the numbered branches in fromJson; layout sits at 9 even
     * though it is not a constructor field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("widget_id", "widget_type",
            "title", "url_thumbnail", "url_image_app_details", "link", "width", "badge", "tracking",
            "layout")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "widgetId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val bannerWidthAdapter:
            JsonAdapter<VelbeVia.BannerWidth?> = moshi.adapter(VelbeVia.BannerWidth::class.java,
            emptySet(), "width")

    private val badgeAdapter: JsonAdapter<InfoBadge?> = moshi.adapter(InfoBadge::class.java,
            emptySet(), "badge")

    /**
     * Each element goes through the adapter Moshi resolves for Tracking.
     */
    private val trackingListAdapter: JsonAdapter<List<Tracking>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Tracking::class.java),
            emptySet(), "tracking")

    /**
     * 36 is the length of "GeneratedJsonAdapter(VelbeVia)": 21 + 14 + 1.
     */
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("VelbeVia").append(')')
    }

    /**
     * Each local starts null so an absent key can be told apart from a supplied one; a repeated
     * key keeps its last value.
     */
    public override fun fromJson(reader: JsonReader): VelbeVia {
        var layout: String? = null
        var widgetId: String? = null
        var widgetType: String? = null
        var title: String? = null
        var thumbnailUrl: String? = null
        var imageAppDetailsUrl: String? = null
        var link: String? = null
        var width: VelbeVia.BannerWidth? = null
        var badge: InfoBadge? = null
        var tracking: List<Tracking>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // widget_id, widget_type and url_thumbnail reject an explicit null immediately;
                // whether they are absent is checked only after the loop.
                0 -> widgetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId",
                    "widget_id", reader)

                1 -> widgetType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetType",
                    "widget_type", reader)

                2 -> title = nullableStringAdapter.fromJson(reader)

                3 -> thumbnailUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnailUrl",
                    "url_thumbnail", reader)

                4 -> imageAppDetailsUrl = nullableStringAdapter.fromJson(reader)

                5 -> link = nullableStringAdapter.fromJson(reader)

                6 -> width = bannerWidthAdapter.fromJson(reader)

                7 -> badge = badgeAdapter.fromJson(reader)

                8 -> tracking = trackingListAdapter.fromJson(reader)

                // Layout is optional in the input but, when present, may not be null.
                9 -> layout = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout",
                    "layout", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards a whole nested object or array, so unknown structured
                    // keys are passed over intact.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in argument order, so input lacking both widget_id and
        // url_thumbnail reports widget_id.
        return VelbeVia(
            widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
            widgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type",
                reader),
            title = title,
            thumbnailUrl = thumbnailUrl ?: throw Util.missingProperty("thumbnailUrl", "url_thumbnail",
                reader),
            imageAppDetailsUrl = imageAppDetailsUrl,
            link = link,
            width = width,
            badge = badge,
            tracking = tracking
        ).apply {
            // Runs after construction. With no layout key, the value Widget already holds is kept:
            // {"widget_id":"w","widget_type":"t","url_thumbnail":"u"} leaves layout unchanged.
            this.layout = layout ?: this.layout
        }
    }

    public override fun toJson(writer: JsonWriter, value_: VelbeVia?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget_id")
        stringAdapter.toJson(writer, value_.widgetId)
        writer.name("widget_type")
        stringAdapter.toJson(writer, value_.widgetType)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("url_thumbnail")
        stringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.name("url_image_app_details")
        nullableStringAdapter.toJson(writer, value_.imageAppDetailsUrl)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("width")
        bannerWidthAdapter.toJson(writer, value_.width)
        writer.name("badge")
        badgeAdapter.toJson(writer, value_.badge)
        writer.name("tracking")
        trackingListAdapter.toJson(writer, value_.tracking)
        writer.name("layout")
        // Layout is written last, after tracking, even though fromJson accepts it at any position.
        stringAdapter.toJson(writer, value_.layout)
        writer.endObject()
    }
}
