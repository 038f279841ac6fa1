/*
 * Reads and writes the Banner widget as a JSON object with Moshi, using four shared sub-adapters
 * chosen by value type rather than one per field. fromJson accepts the thirteen keys in any order
 * and keeps each in a local nullable variable. It builds the Banner only after the object closes;
 * only widget_id and widget_type are required, and layout, when present, must be a non-null
 * string. Because layout is not a Banner constructor parameter, it is copied onto the result
 * afterwards. toJson writes every key, layout included, in the same order as options.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BannerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Banner>() {
    /**
     * Indices 0 to 12 here are the case numbers in fromJson; layout at 12 is the only name with no
     * matching Banner constructor parameter.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "widget_id",
            "widget_type",
            "url_thumbnail",
            "url_image_app_slider",
            "url_image_app_details",
            "description",
            "disclaimer",
            "link_url",
            "link_text",
            "button_see_all",
            "button_see_less",
            "is_cashback",
            "layout"
        )
    /**
     * Shared by the three non-null strings: widget_id, widget_type and layout.
     */
    val widgetIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "widgetId")
    /**
     * Shared by every optional string: the three image URLs and link_url.
     */
    val thumbnailUrlAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "thumbnailUrl")
    /**
     * Shared by all five rich-text lists: description, disclaimer, link_text, button_see_all and
     * button_see_less.
     */
    val descriptionAdapter: JsonAdapter<List<DynamicStringComponent>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            DynamicStringComponent::class.java
        ),
        emptySet(), "description"
    )
    /**
     * javaObjectType requests the boxed Boolean type rather than the primitive one, matching the
     * nullable isCashback property.
     */
    val isCashbackAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCashback")

    override fun fromJson(reader: JsonReader): Banner {
        reader.beginObject()
        var widgetId: String? = null
        var widgetType: String? = null
        var thumbnailUrl: String? = null
        var imageAppSliderUrl: String? = null
        var imageAppDetailsUrl: String? = null
        var description: List<DynamicStringComponent>? = null
        var disclaimer: List<DynamicStringComponent>? = null
        var link: String? = null
        var linkText: List<DynamicStringComponent>? = null
        var buttonShowMore: List<DynamicStringComponent>? = null
        var buttonShowLess: List<DynamicStringComponent>? = null
        var isCashback: Boolean? = null
        var layout: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any key not listed in options.
            when (reader.selectName(options)) {
                0 -> {
                    widgetId = widgetIdAdapter.fromJson(reader)
                    if (widgetId == null) {
                        throw Util.unexpectedNull("widgetId", "widget_id", reader)
                    }
                }

                1 -> {
                    widgetType = widgetIdAdapter.fromJson(reader)
                    if (widgetType == null) {
                        throw Util.unexpectedNull("widgetType", "widget_type", reader)
                    }
                }

                // Optional fields are assigned without a null check, so a null returned by the
                // sub-adapter is kept.
                2 -> thumbnailUrl = thumbnailUrlAdapter.fromJson(reader)
                3 -> imageAppSliderUrl = thumbnailUrlAdapter.fromJson(reader)
                4 -> imageAppDetailsUrl = thumbnailUrlAdapter.fromJson(reader)
                5 -> description = descriptionAdapter.fromJson(reader)
                6 -> disclaimer = descriptionAdapter.fromJson(reader)
                7 -> link = thumbnailUrlAdapter.fromJson(reader)
                8 -> linkText = descriptionAdapter.fromJson(reader)
                9 -> buttonShowMore = descriptionAdapter.fromJson(reader)
                10 -> buttonShowLess = descriptionAdapter.fromJson(reader)
                11 -> isCashback = isCashbackAdapter.fromJson(reader)
                12 -> {
                    layout = widgetIdAdapter.fromJson(reader)
                    // A layout key present with a null value is rejected, although leaving layout
                    // out is allowed.
                    if (layout == null) {
                        throw Util.unexpectedNull("layout", "layout", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only the two id fields are mandatory; a missing one throws here, after the whole object
        // has been consumed.
        if (widgetId == null) throw Util.missingProperty("widgetId", "widget_id", reader)
        if (widgetType == null) throw Util.missingProperty("widgetType", "widget_type", reader)

        val result = Banner(
            widgetId = widgetId,
            widgetType = widgetType,
            thumbnailUrl = thumbnailUrl,
            imageAppSliderUrl = imageAppSliderUrl,
            imageAppDetailsUrl = imageAppDetailsUrl,
            description = description,
            disclaimer = disclaimer,
            link = link,
            linkText = linkText,
            buttonShowMore = buttonShowMore,
            buttonShowLess = buttonShowLess,
            isCashback = isCashback,
        )
        // An absent layout keeps whatever value the new Banner already holds; a parsed one
        // replaces it.
        result.layout = layout ?: result.layout
        return result
    }

    override fun toJson(writer: JsonWriter, value: Banner?) {
        // Non-null only; wrap this adapter with nullSafe to write a null Banner.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget_id")
        widgetIdAdapter.toJson(writer, value.widgetId)
        writer.name("widget_type")
        widgetIdAdapter.toJson(writer, value.widgetType)
        writer.name("url_thumbnail")
        thumbnailUrlAdapter.toJson(writer, value.thumbnailUrl)
        writer.name("url_image_app_slider")
        thumbnailUrlAdapter.toJson(writer, value.imageAppSliderUrl)
        writer.name("url_image_app_details")
        thumbnailUrlAdapter.toJson(writer, value.imageAppDetailsUrl)
        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)
        writer.name("disclaimer")
        descriptionAdapter.toJson(writer, value.disclaimer)
        writer.name("link_url")
        thumbnailUrlAdapter.toJson(writer, value.link)
        writer.name("link_text")
        descriptionAdapter.toJson(writer, value.linkText)
        writer.name("button_see_all")
        descriptionAdapter.toJson(writer, value.buttonShowMore)
        writer.name("button_see_less")
        descriptionAdapter.toJson(writer, value.buttonShowLess)
        writer.name("is_cashback")
        isCashbackAdapter.toJson(writer, value.isCashback)
        writer.name("layout")
        // layout is read back from the Widget base, so a round trip preserves a parsed layout
        // value.
        widgetIdAdapter.toJson(writer, value.layout)
        writer.endObject()
    }

    /**
     * The capacity 28 fits the 28-character result GeneratedJsonAdapter(Banner).
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(")
        append("Banner")
        append(')')
    }
}
