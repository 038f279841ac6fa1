package it.rallenex.rallenex.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * BasketItem of a Basket Widget
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class CartItem(

    @Json(name = "widget_id")
    override val widgetId: String,

    @Json(name = "widget_type")
    override val widgetType: String,

    @Json(name = "id")
    val id: String,

    @Json(name = "location_id")
    val locationId: String,

    @Json(name = "store_id")
    val storeId: String,

    @Json(name = "item_id")
    val itemId: String?,

    @Json(name = "name")
    val name: List<DynamicStringComponent>,

    @Json(name = "description")
    val description: List<DynamicStringComponent>?,

    @Json(name = "thumbnail")
    val thumbnail: String?,

    @Json(name = "amount")
    val amount: List<DynamicStringComponent>,

    @Json(name = "amount_label")
    val amountLabel: List<DynamicStringComponent>?,

    /**
     * Full prices of a product
     */
    @Json(name = "full_amount")
    val fullAmount: List<DynamicStringComponent>?,

    @Json(name = "quantity_string")
    val quantityString: String?,

    // Notes Setting
    @Json(name = "notes")
    val notes: String?,

    @Json(name = "notes_label")
    val notesLabel: List<DynamicStringComponent>?,

    @Json(name = "notes_icon")
    val notesIcon: DynamicIcon?,

    @Json(name = "product_notes")
    val jallaVo: List<DynamicStringComponent>?,

    // Replacement
    /**
     * flag to know if the product must not be replaced
     */
    @Json(name = "not_replaceable")
    val notReplaceable: Boolean?,

    @Json(name = "not_replaceable_label")
    val notReplaceableLabel: List<DynamicStringComponent>?,

    @Json(name = "not_replaceable_description")
    val notReplaceableDescription: String?,

    @Json(name = "button_see_product")
    val buttonSeeProduct: String?,

    /**
     * App link for this item
     */
    @Json(name = "link")
    val link: String?,

    @Json(name = "add_to_cart")
    val addToCart: AddToCart?,

    @Json(name = "opacity")
    val opacity: Float?,

    @Json(name = "badge")
    val badge: CartItemBadge?,

    @Json(name = "checkbox")
    val checkbox: Boolean?,

    @Json(name = "order_detail_id")
    val orderDetailId: String?,

    @Json(name = "info_label")
    val productBadges: List<InfoBadge>?,

    @Json(name = "is_search_suggestion")
    val isSearchSuggestion: Boolean?,

    @Json(name = "discount_info")
    val discountInfo: CallToAction?,

    @Json(name = "replacement_button")
    val replacementButton: Button?,

    @Json(name = "replacement_label")
    val replacementLabel: List<DynamicStringComponent>?,

    @Json(name = "price_per_type")
    val pricePerType: List<DynamicStringComponent>?,
) : Widget(), Parcelable
