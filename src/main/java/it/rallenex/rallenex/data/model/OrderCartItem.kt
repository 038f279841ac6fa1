/*
 * A Moshi widget model for one cart line in an order: the original item, plus an optional
 * replacement with its label.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing replacement or order id field decodes as null.
 */
@JsonClass(generateAdapter = true)
data class OrderCartItem(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "original_item") val originalItem: CartItem,
    @Json(name = "replacement_label") val replacementLabel: List<DynamicStringComponent>?,
    @Json(name = "replacement_item") val replacementItem: CartItem?,
    @Json(name = "order_id") val orderId: String?,
) : Widget()
