package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes BrandPromoMulti by a fixed key list. The list includes layout, which is not a
 * constructor property.
 */
class BrandPromoMultiJsonAdapter(moshi: Moshi) : JsonAdapter<BrandPromoMulti>() {

    /**
     * Keys are matched by position, so index N here is branch N in fromJson. Adding or reordering
     * a key means renumbering those branches.
     */
    val options: JsonReader.Options =
        JsonReader.Options.a(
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
    val nullableStringAdapter: JsonAdapter<String?> = moshi.c(String::class.java, emptySet(), "linkLeave")
    /**
     * Also used for layout, so layout is held to the same non-null rule as the ids.
     */
    val stringAdapter: JsonAdapter<String> = moshi.c(String::class.java, emptySet(), "widgetId")
    /**
     * Shared by all seven List<DynamicStringComponent> fields, not only title.
     */
    val dynamicStringListAdapter: JsonAdapter<List<DynamicStringComponent>?> = moshi.c(
        Types.d(
            List::class.java,
            DynamicStringComponent::class.java,
        ),
        emptySet(),
        "title",
    )
    val intAdapter: JsonAdapter<Int> = moshi.c(Int::class.javaPrimitiveType!!, emptySet(), "progressPercentage")
    val campaignListAdapter: JsonAdapter<List<BrandPromoCampaign>?> = moshi.c(
        Types.d(
            List::class.java,
            BrandPromoCampaign::class.java,
        ),
        emptySet(),
        "list",
    )
    val infoBadgeListAdapter: JsonAdapter<List<InfoBadge>?> = moshi.c(
        Types.d(
            List::class.java,
            InfoBadge::class.java,
        ),
        emptySet(),
        "badges",
    )
    val dynamicIconListAdapter: JsonAdapter<List<DynamicIcon>?> = moshi.c(
        Types.d(
            List::class.java,
            DynamicIcon::class.java,
        ),
        emptySet(),
        "icons",
    )

    override fun fromJson(reader: JsonReader): BrandPromoMulti {
        reader.b()
        var widgetId: String? = null
        var widgetType: String? = null
        var locationId: String? = null
        var storeId: String? = null
        var brandPromoId: String? = null
        var title: List<DynamicStringComponent>? = null
        var progressDescription: List<DynamicStringComponent>? = null
        // Boxed so that a missing progress_percentage can be told apart from a value of zero.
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
        var layout: String? = null
        while (reader.h()) {
            when (reader.a0(options)) {
                -1 -> {
                    // Branch -1 covers any name outside options. Its value is passed over so one
                    // unexpected key does not fail the whole widget.
                    reader.e0()
                    reader.g0()
                }

                // For required strings, an explicit JSON null throws here. A missing key is only
                // caught when the instance is built below.
                0 -> widgetId = stringAdapter.fromJson(reader) ?: throw Util.m(
                    "widgetId",
                    "widget_id",
                    reader,
                )

                1 -> widgetType = stringAdapter.fromJson(reader) ?: throw Util.m(
                    "widgetType",
                    "widget_type",
                    reader,
                )

                2 -> locationId = stringAdapter.fromJson(reader) ?: throw Util.m(
                    "locationId",
                    "location_id",
                    reader,
                )

                3 -> storeId = stringAdapter.fromJson(reader) ?: throw Util.m(
                    "storeId",
                    "store_id",
                    reader,
                )

                4 -> brandPromoId = stringAdapter.fromJson(reader) ?: throw Util.m(
                    "brandPromoId",
                    "brand_promo_id",
                    reader,
                )

                // Optional lists treat null and absence alike, and both leave the field null.
                5 -> title = dynamicStringListAdapter.fromJson(reader)
                6 -> progressDescription = dynamicStringListAdapter.fromJson(reader)
                // Required like the ids. No range check is done, so any Int is accepted.
                7 -> progressPercentage = intAdapter.fromJson(reader) ?: throw Util.m("progressPercentage", "progress_percentage", reader)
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
                // layout may be absent but not null.
                18 -> layout = stringAdapter.fromJson(reader) ?: throw Util.m("layout", "layout", reader)
            }
        }
        reader.f()

        // Missing required keys are reported here, only after the whole object has been read.
        val instance = BrandPromoMulti(
            widgetId = widgetId ?: throw Util.g("widgetId", "widget_id", reader),
            widgetType = widgetType ?: throw Util.g("widgetType", "widget_type", reader),
            locationId = locationId ?: throw Util.g("locationId", "location_id", reader),
            storeId = storeId ?: throw Util.g("storeId", "store_id", reader),
            brandPromoId = brandPromoId ?: throw Util.g("brandPromoId", "brand_promo_id", reader),
            title = title,
            progressDescription = progressDescription,
            progressPercentage = progressPercentage ?: throw Util.g("progressPercentage", "progress_percentage", reader),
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

        // layout is not a constructor argument, so it is set after construction. When the key was
        // absent, the instance keeps its own value.
        instance.layout = layout ?: instance.layout
        return instance
    }

    /**
     * A null value throws instead of writing JSON null. Every key is written on each call,
     * including the optional ones.
     */
    override fun toJson(writer: JsonWriter, value_: BrandPromoMulti?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.i("widget_id")
        stringAdapter.toJson(writer, value_.widgetId)
        writer.i("widget_type")
        stringAdapter.toJson(writer, value_.widgetType)
        writer.i("location_id")
        stringAdapter.toJson(writer, value_.locationId)
        writer.i("store_id")
        stringAdapter.toJson(writer, value_.storeId)
        writer.i("brand_promo_id")
        stringAdapter.toJson(writer, value_.brandPromoId)
        writer.i("title")
        dynamicStringListAdapter.toJson(writer, value_.title)
        writer.i("progress_description")
        dynamicStringListAdapter.toJson(writer, value_.progressDescription)
        writer.i("progress_percentage")
        intAdapter.toJson(writer, value_.progressPercentage)
        writer.i("progress_count")
        dynamicStringListAdapter.toJson(writer, value_.progressCount)
        writer.i("button_leave")
        dynamicStringListAdapter.toJson(writer, value_.buttonLeave)
        writer.i("link_leave")
        nullableStringAdapter.toJson(writer, value_.linkLeave)
        writer.i("button_next")
        dynamicStringListAdapter.toJson(writer, value_.buttonNext)
        writer.i("link_next")
        nullableStringAdapter.toJson(writer, value_.linkNext)
        writer.i("list")
        campaignListAdapter.toJson(writer, value_.list)
        writer.i("status")
        dynamicStringListAdapter.toJson(writer, value_.status)
        writer.i("status_description")
        dynamicStringListAdapter.toJson(writer, value_.statusDescription)
        writer.i("info_badge")
        infoBadgeListAdapter.toJson(writer, value_.badges)
        writer.i("progress_icons")
        dynamicIconListAdapter.toJson(writer, value_.icons)
        // Written even though the constructor does not take it, so a round trip through this
        // adapter keeps layout.
        writer.i("layout")
        stringAdapter.toJson(writer, value_.layout)
        writer.g()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BrandPromoMulti)"
}
