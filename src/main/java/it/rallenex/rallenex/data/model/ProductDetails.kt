package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json

/**
 * The product detail widget ("product-details"): the product's texts, prices, images and badges,
 * the cart quantity, the shopping-list and favourite actions and the user's notes.
 */
data class ProductDetails(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "id") val id: String,
    @Json(name = "sku") val sku: String?,
    @Json(name = "item_id") val itemId: String?,
    @Json(name = "tracking_args") val trackingArguments: Map<String, Any>?,
    @Json(name = "location_id") val locationId: String,
    @Json(name = "store_id") val storeId: String,
    @Json(name = "product_id") val productId: String,
    @Json(name = "quantity") val quantity: String?,
    @Json(name = "info_banner") val infoBanner: InfoBanner?,
    @Json(name = "badges") val badges: ProductBadges?,
    @Json(name = "images") val images: List<String>,
    @Json(name = "name") val name: List<DynamicStringComponent>,
    @Json(name = "description") val description: List<DynamicStringComponent>,
    @Json(name = "price") val price: List<DynamicStringComponent>?,
    @Json(name = "full_price") val fullPrice: List<DynamicStringComponent>?,
    @Json(name = "price_per_type") val pricePerType: List<DynamicStringComponent>?,
    @Json(name = "is_favourite") val isFavourite: Boolean?,
    @Json(name = "favorite_label") val favoriteLabel: List<DynamicStringComponent>?,
    @Json(name = "dorbe_rix_label") val dorbeRixLabel: List<DynamicStringComponent>?,
    @Json(name = "shopping_list_link") val shoppingListLink: String?,
    @Json(name = "notes_label") val notesLabel: List<DynamicStringComponent>?,
    @Json(name = "notes") val notes: String?,
    @Json(name = "product_notes") val jallaVo: List<DynamicStringComponent>?,
) : Widget()
