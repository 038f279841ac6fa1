/*
 * Describes a chosen delivery slot: display title and subtitle parts, date and time with an
 * optional end time, and the delivery cost and its variation, with optional badge, timeframe and
 * original variation.
 */
package it.rallenex.rallenex.data.model.checkout

import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Read and written by CheckoutDeliverySlotSelectionJsonAdapter, which treats every non-null
 * property as a required key.
 */
@JsonClass(generateAdapter = true)
data class CheckoutDeliverySlotSelection(
    @Json(name = "title")
    val title: String,
    @Json(name = "subtitle")
    val subtitle: List<DynamicStringComponent>,
    @Json(name = "date")
    val date: String,
    @Json(name = "time")
    val time: String,
    @Json(name = "delivery_time_end")
    val timeEnd: String?,
    @Json(name = "delivery_cost")
    val deliveryCost: Double,
    @Json(name = "delivery_cost_variation")
    val deliveryCostVariation: Double,
    @Json(name = "delivery_cost_variation_badge")
    val deliveryCostVariationBadge: String?,
    @Json(name = "delivery_timeframe")
    val deliveryTimeframe: Int?,
    @Json(name = "delivery_cost_variation_original")
    val deliveryCostVariationOriginal: Double?
)
