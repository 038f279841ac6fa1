/*
 * Describes a product information widget that Moshi maps from snake_case JSON keys: list is
 * required, while store, product, call-for-details and disclaimer may be null or absent.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductInformation(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "store_id") val storeId: String?,
    @Json(name = "product_id") val productId: String?,
    @Json(name = "call_for_details") val callForDetails: CallForDetails?,
    @Json(name = "disclaimer") val disclaimer: List<DynamicStringComponent>?,
    @Json(name = "list") val list: List<AccordionSection>
): Widget()
