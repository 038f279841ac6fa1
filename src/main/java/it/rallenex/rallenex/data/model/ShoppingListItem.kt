/*
 * Describes one shopping-list entry as a Widget subtype whose properties map to snake_case JSON
 * keys. ShoppingListItemJsonAdapter reads and writes it, requiring the non-nullable properties and
 * leaving the nullable ones null when absent. The layout key belongs to Widget rather than this
 * constructor.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Non-null parameters such as name, shoppingListId and deletePermanentlyConfirmation must be
 * present in the JSON. Text fields are lists of DynamicStringComponent rather than plain strings.
 */
@JsonClass(generateAdapter = true)
data class ShoppingListItem(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "location_id") val locationId: String,
    @Json(name = "store_id") val storeId: String,
    @Json(name = "id") val id: String?,
    @Json(name = "item_id") val itemId: String?,
    @Json(name = "shopping_list_id") val shoppingListId: String,
    @Json(name = "do_not_add") val doNotAdd: Boolean?,
    @Json(name = "do_not_add_label") val doNotAddLabel: List<DynamicStringComponent>?,
    @Json(name = "name") val name: List<DynamicStringComponent>,
    @Json(name = "description") val description: List<DynamicStringComponent>?,
    @Json(name = "price") val price: List<DynamicStringComponent>?,
    @Json(name = "full_price") val fullPrice: List<DynamicStringComponent>?,
    @Json(name = "price_per_type") val pricePerType: List<DynamicStringComponent>?,
    @Json(name = "thumbnail") val thumbnail: String?,
    @Json(name = "link") val link: String?,
    @Json(name = "add_to_cart") val addToCart: AddToCart?,
    @Json(name = "delete_permanently_confirmation") val deletePermanentlyConfirmation: ConfirmActionDialog,
    @Json(name = "button_search_similar") val buttonSearchSimilar: Button?,
) : Widget()
