/*
 * Describes one product entry as a Widget, read from and written to JSON by Moshi using the @Json
 * key names. Everything except the ids, name and description is nullable, so those keys may be
 * missing or null.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Product(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "id") val id: String,
    @Json(name = "item_id") val itemId: String,
    @Json(name = "name") val name: List<DynamicStringComponent>,
    @Json(name = "description") val description: List<DynamicStringComponent>,
    @Json(name = "thumbnail") val thumbnail: String?,
    @Json(name = "price") val price: List<DynamicStringComponent>?,
    @Json(name = "full_price") val fullPrice: List<DynamicStringComponent>?,
    @Json(name = "price_per_type") val pricePerType: List<DynamicStringComponent>?,
    @Json(name = "bookmark") val bookmark: Boolean?,
    @Json(name = "link") val link: String?,
    @Json(name = "badges") val badges: ProductBadges?,
    @Json(name = "add_to_cart") val addToCart: AddToCart?,
    @Json(name = "secondary_button") val secondaryButton: Button?,
    @Json(name = "tracking") val tracking: List<Tracking>?,
    @Json(name = "omnibus_lowest_price") val omnibusLowestPrice: List<DynamicStringComponent>?,
    @Json(name = "tracking_args") val trackingArguments: Map<String, Any>?,
    @Transient var removeBottomPadding: Boolean = true,
) : Widget() {

    /**
     * ::uniqueId is a bound property reference, so AddToCart reads this product's uniqueId when it
     * invokes it rather than a value captured now. When addToCart is null, the safe call does
     * nothing.
     */
    init {
        // Set our id as the id of our parent for AddToCart
        this.addToCart?.parentUniqueId = ::uniqueId
    }
}
