/*
 * Describes one time slot: its display labels, price text, validity, cost and variation, plus an
 * optional badge, tracking, delivery timeframe, fee and style. The style is kept as a raw string,
 * which Style can interpret.
 */
package it.rallenex.rallenex.data.model.availabilities

import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.InfoBadge
import it.rallenex.rallenex.data.model.Tracking
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Hour(
    @Json(name = "label") val label: List<DynamicStringComponent>,
    @Json(name = "time_label") val timeLabel: List<DynamicStringComponent>,
    @Json(name = "price") val price: String,
    @Json(name = "badge") val badge: String?,
    @Json(name = "ui_badge") val uiBadge: InfoBadge?,
    @Json(name = "valid") val valid: Boolean,
    @Json(name = "time") val time: String,
    @Json(name = "time_end") val timeEnd: String?,
    @Json(name = "cost") val cost: Double,
    @Json(name = "variation") val variation: Double,
    @Json(name = "tracking") val tracking: List<Tracking>?,
    @Json(name = "delivery_timeframe") val deliveryTimeframe: Int?,
    @Json(name = "original_variation_fee") val originalVariationFee: Double?,
    @Json(name = "style") val style: String?
) {




    /**
     * Each case carries the exact string that selects it.
     */
    enum class Style(val styleName: String) {
        DEFAULT("default"),
        PLUS_LOCKED("plus-locked"),
        PLUS_ONLY("plus-only"),
        RUSH_HOUR("rush-hour"),
        MONEY_SAVING("money-saving");

        companion object {
            /**
             * A null name and an unmatched name both fall back to DEFAULT. For example,
             * "rush-hour" gives RUSH_HOUR, while "Rush-Hour" or null gives DEFAULT, because the
             * match is exact.
             */
            fun fromStyleName(styleName: String?): Style {
                return styleName?.let {
                    values().find { it.styleName == styleName }
                } ?: DEFAULT
            }
        }
    }

}
