/*
 * Declares the empty-cart widget's payload, with one property per JSON key and the key names set
 * by Moshi's Json annotations; CartEmptyJsonAdapter reads and writes it.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only widgetId, widgetType, cartEmptyTitle, shopNowButton and shopNowLink are non-null, so
 * parsing fails without them. layout is not a constructor parameter and comes from Widget.
 */
@JsonClass(generateAdapter = true)
data class CartEmpty(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "location_id") val locationId: String?,
    @Json(name = "store_id") val storeId: String?,
    @Json(name = "retrieve_last_cart_button") val retrieveLastCartButton: String?,
    @Json(name = "edit_order_button") val editOrderButton: String?,
    @Json(name = "edit_order_link") val editOrderLink: String?,
    @Json(name = "cart_empty_title") val cartEmptyTitle: List<DynamicStringComponent>,
    @Json(name = "shop_now_button") val shopNowButton: String,
    @Json(name = "shop_now_link") val shopNowLink: String,
    @Json(name = "or_label") val orLabel: List<DynamicStringComponent>?,
    @Json(name = "already_shopping_label") val alreadyShoppingLabel: String?,
    @Json(name = "retrieve_shopping_list_button") val retrieveShoppingListButton: String?,
    @Json(name = "retrieve_shopping_list_link") val retrieveShoppingListLink: String?
) : Widget()
