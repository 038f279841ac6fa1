/*
 * Describes a shopping-list widget that Moshi reads from and writes to JSON under the snake_case
 * names in each @Json annotation.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key field_slug fills nameHint. Every property except trackingArguments is non-null, so
 * the adapter rejects a payload that lacks any of them.
 */
@JsonClass(generateAdapter = true)
data class AddShoppingList(
        @Json(name = "widget_id") override val widgetId: String,
        @Json(name = "widget_type") override val widgetType: String,
        @Json(name = "location_id") val locationId: String,
        @Json(name = "store_id") val storeId: String,
        @Json(name = "product_id") val productId: String,
        @Json(name = "title") val title: List<DynamicStringComponent>,
        @Json(name = "description") val description: List<DynamicStringComponent>,
        @Json(name = "field_slug") val nameHint: List<DynamicStringComponent>,
        @Json(name = "button_cancel") val buttonCancel: String,
        @Json(name = "button_save") val buttonSave: String,
        @Json(name = "tracking_args") val trackingArguments: Map<String, Any>?,
) : Widget()
