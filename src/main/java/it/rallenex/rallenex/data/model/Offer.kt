/*
 * Model for an offer widget decoded from JSON, with required widget_id, widget_type and image
 * strings, plus optional content, banner, link, promo progress, tracking and display flags.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Extends Widget, so widgetId and widgetType override members declared there.
 */
@JsonClass(generateAdapter = true)
data class Offer(
    @Json(name = "widget_id")
    override val widgetId: String,
    @Json(name = "widget_type")
    override val widgetType: String,
    @Json(name = "content")
    val content: List<DynamicStringComponent>?,
    @Json(name = "image")
    val imageUrl: String,
    @Json(name = "banner")
    val banner: String?,
    @Json(name = "link")
    val link: String?,
    @Json(name = "brand_promo_progress")
    val peldaRio: PeldaRio?,
    @Json(name = "tracking")
    val tracking: List<Tracking>?,
    @Json(name = "track_visible")
    val trackVisible: Boolean?,
    @Json(name = "is_cashback")
    val isCashback: Boolean?,
    @Json(name = "aspect_ratio")
    val aspectRatio: Float?,
) : Widget()
