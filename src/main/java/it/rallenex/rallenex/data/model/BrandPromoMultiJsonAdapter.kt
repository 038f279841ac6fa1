/*
 * Reads and writes BrandPromoMulti as a JSON object keyed by snake_case names. fromJson walks the
 * object once, matches each key against options and keeps the values in locals. It then builds the
 * data class and afterwards copies layout onto it, because layout is not a constructor argument.
 * toJson emits all nineteen keys in the same order as options. The per-type adapters are built
 * once from the given Moshi and reused for every field and every call.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BrandPromoMultiJsonAdapter(moshi: Moshi) : JsonAdapter<BrandPromoMulti>() {

    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this order. Inserting a name shifts every later branch; for example, layout is
     * index 18.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "widget_id",
            "widget_type",
            "location_id",
            "store_id",
            "brand_promo_id",
            "title",
            "progress_description",
            "progress_percentage",
            "progress_count",
            "button_leave",
            "link_leave",
            "button_next",
            "link_next",
            "list",
            "status",
            "status_description",
            "info_badge",
            "progress_icons",
            "layout",
        )
    /**
     * One nullable String adapter serves both linkLeave and linkNext; the trailing name only
     * labels the lookup.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "linkLeave")
    /**
     * Serves the six required strings, widgetId through brandPromoId plus layout. fromJson turns a
     * JSON null for any of them into an error.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "widgetId")
    /**
     * Shared by the seven List<DynamicStringComponent> fields, title through statusDescription.
     */
    val dynamicStringListAdapter: JsonAdapter<List<DynamicStringComponent>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            DynamicStringComponent::class.java,
        ),
        emptySet(),
        "title",
    )
    /**
     * Adapter for the primitive int, used only for progressPercentage.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "progressPercentage")
    val campaignListAdapter: JsonAdapter<List<BrandPromoCampaign>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            BrandPromoCampaign::class.java,
        ),
        emptySet(),
        "list",
    )
    val infoBadgeListAdapter: JsonAdapter<List<InfoBadge>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            InfoBadge::class.java,
        ),
        emptySet(),
        "badges",
    )
    val dynamicIconListAdapter: JsonAdapter<List<DynamicIcon>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            DynamicIcon::class.java,
        ),
        emptySet(),
        "icons",
    )

    /**
     * Required values start as null, so after the loop a null means the key never appeared.
     * Nullable fields cannot tell an absent key from an explicit JSON null.
     */
    override fun fromJson(reader: JsonReader): BrandPromoMulti {
        reader.beginObject()
        var widgetId: String? = null
        var widgetType: String? = null
        var locationId: String? = null
        var storeId: String? = null
        var brandPromoId: String? = null
        var title: List<DynamicStringComponent>? = null
        var progressDescription: List<DynamicStringComponent>? = null
        var progressPercentage: Int? = null
        var progressCount: List<DynamicStringComponent>? = null
        var buttonLeave: List<DynamicStringComponent>? = null
        var linkLeave: String? = null
        var buttonNext: List<DynamicStringComponent>? = null
        var linkNext: String? = null
        var list: List<BrandPromoCampaign>? = null
        var status: List<DynamicStringComponent>? = null
        var statusDescription: List<DynamicStringComponent>? = null
        var badges: List<InfoBadge>? = null
        var icons: List<DynamicIcon>? = null
        // layout has no matching constructor parameter and is held here only until the instance
        // exists.
        var layout: String? = null
        // Keys may arrive in any order; a repeated key is read again and its last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A present key holding JSON null fails at once with both names; for example,
                // "widget_id": null reports widgetId and widget_id.
                0 -> widgetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "widgetId",
                    "widget_id",
                    reader,
                )

                1 -> widgetType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "widgetType",
                    "widget_type",
                    reader,
                )

                2 -> locationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "locationId",
                    "location_id",
                    reader,
                )

                3 -> storeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "storeId",
                    "store_id",
                    reader,
                )

                4 -> brandPromoId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "brandPromoId",
                    "brand_promo_id",
                    reader,
                )

                // Optional lists keep whatever the adapter returns, including null, with no
                // further check.
                5 -> title = dynamicStringListAdapter.fromJson(reader)
                6 -> progressDescription = dynamicStringListAdapter.fromJson(reader)
                7 -> progressPercentage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progressPercentage", "progress_percentage", reader)
                8 -> progressCount = dynamicStringListAdapter.fromJson(reader)
                9 -> buttonLeave = dynamicStringListAdapter.fromJson(reader)
                10 -> linkLeave = nullableStringAdapter.fromJson(reader)
                11 -> buttonNext = dynamicStringListAdapter.fromJson(reader)
                12 -> linkNext = nullableStringAdapter.fromJson(reader)
                13 -> list = campaignListAdapter.fromJson(reader)
                14 -> status = dynamicStringListAdapter.fromJson(reader)
                15 -> statusDescription = dynamicStringListAdapter.fromJson(reader)
                16 -> badges = infoBadgeListAdapter.fromJson(reader)
                17 -> icons = dynamicIconListAdapter.fromJson(reader)
                // layout, if present, must be a non-null string.
                18 -> layout = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout", "layout", reader)
            }
        }
        // The closing brace is consumed before any required-field check, so a missing key is
        // reported only after the whole object has been read.
        reader.endObject()

        // A required local that is still null means its key never appeared, and the matching
        // missingProperty error is thrown. The checks run in argument order, so with both
        // widget_id and store_id absent the error names widgetId.
        val instance = BrandPromoMulti(
            widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
            widgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
            locationId = locationId ?: throw Util.missingProperty("locationId", "location_id", reader),
            storeId = storeId ?: throw Util.missingProperty("storeId", "store_id", reader),
            brandPromoId = brandPromoId ?: throw Util.missingProperty("brandPromoId", "brand_promo_id", reader),
            title = title,
            progressDescription = progressDescription,
            progressPercentage = progressPercentage ?: throw Util.missingProperty("progressPercentage", "progress_percentage", reader),
            progressCount = progressCount,
            buttonLeave = buttonLeave,
            linkLeave = linkLeave,
            buttonNext = buttonNext,
            linkNext = linkNext,
            list = list,
            status = status,
            statusDescription = statusDescription,
            badges = badges,
            icons = icons,
        )

        // When the JSON had no layout key, the instance keeps the layout it was constructed with;
        // otherwise the string that was read replaces it.
        instance.layout = layout ?: instance.layout
        return instance
    }

    override fun toJson(writer: JsonWriter, value_: BrandPromoMulti?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes each name immediately followed by its value, in the same order as options.
        writer.beginObject()
        writer.name("widget_id")
        stringAdapter.toJson(writer, value_.widgetId)
        writer.name("widget_type")
        stringAdapter.toJson(writer, value_.widgetType)
        writer.name("location_id")
        stringAdapter.toJson(writer, value_.locationId)
        writer.name("store_id")
        stringAdapter.toJson(writer, value_.storeId)
        writer.name("brand_promo_id")
        stringAdapter.toJson(writer, value_.brandPromoId)
        writer.name("title")
        dynamicStringListAdapter.toJson(writer, value_.title)
        writer.name("progress_description")
        dynamicStringListAdapter.toJson(writer, value_.progressDescription)
        writer.name("progress_percentage")
        intAdapter.toJson(writer, value_.progressPercentage)
        writer.name("progress_count")
        dynamicStringListAdapter.toJson(writer, value_.progressCount)
        writer.name("button_leave")
        dynamicStringListAdapter.toJson(writer, value_.buttonLeave)
        writer.name("link_leave")
        // Null links and lists are handed to the shared adapters as null; whether their keys then
        // appear depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.linkLeave)
        writer.name("button_next")
        dynamicStringListAdapter.toJson(writer, value_.buttonNext)
        writer.name("link_next")
        nullableStringAdapter.toJson(writer, value_.linkNext)
        writer.name("list")
        campaignListAdapter.toJson(writer, value_.list)
        writer.name("status")
        dynamicStringListAdapter.toJson(writer, value_.status)
        writer.name("status_description")
        dynamicStringListAdapter.toJson(writer, value_.statusDescription)
        writer.name("info_badge")
        infoBadgeListAdapter.toJson(writer, value_.badges)
        writer.name("progress_icons")
        dynamicIconListAdapter.toJson(writer, value_.icons)
        // layout comes from the property on the instance rather than from a constructor argument.
        writer.name("layout")
        stringAdapter.toJson(writer, value_.layout)
        writer.endObject()
    }

    /**
     * The label only identifies this adapter in debug output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(BrandPromoMulti)"
}
