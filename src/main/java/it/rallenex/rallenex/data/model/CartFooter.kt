/*
 * Declares the cart footer widget's payload, mapped by Moshi's Json annotations: label, amount and
 * the proceed button as DynamicStringComponent lists, plus flags.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * location_id, store_id, label, amount, button_proceed and enabled are non-null, so parsing fails
 * without them; goToWidget, buttonProceedMessage, tracking and isCrossSelling may be absent.
 */
@JsonClass(generateAdapter = true)
data class CartFooter(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "location_id") val locationId: String,
    @Json(name = "store_id") val storeId: String,
    @Json(name = "label") val label: List<DynamicStringComponent>,
    @Json(name = "amount") val amount: List<DynamicStringComponent>,
    @Json(name = "go_to_widget") val goToWidget: String?,
    @Json(name = "button_proceed") val buttonProceed: List<DynamicStringComponent>,
    @Json(name = "button_proceed_message") val buttonProceedMessage: String?,
    @Json(name = "enabled") val enabled: Boolean,
    @Json(name = "tracking") val tracking: List<Tracking>?,
    @Json(name = "is_cross_selling") val isCrossSelling: Boolean?
) : Widget()
