/*
 * Describes the cart payload from the network layer: a required map from string keys to numeric
 * values, plus optional summary, per-key promo and discount maps, a message, two modal shapes,
 * tracking entries and a link, each bound to its snake_case JSON key.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.ModalWithContent
import it.rallenex.rallenex.data.model.Tracking
import it.rallenex.rallenex.data.model.alert.InfoAlert

@JsonClass(generateAdapter = true)
data class CartResponse(
    @Json(name = "cart")
    val cart: Map<String, Double>,
    @Json(name = "cart_summary")
    val cartSummary: CartSummary?,
    @Json(name = "brand_promo")
    val brandPromo: Map<String, BrandPromo>?,
    @Json(name = "message")
    val message: String?,
    @Json(name = "modal")
    val modal: InfoAlert?,
    @Json(name = "modal_with_content")
    val modalWithContent: ModalWithContent?,
    @Json(name = "extra_quantity_discount")
    val discountExtraQuantity: Map<String, DiscountExtraQuantity>?,
    @Json(name = "tracking")
    val tracking: List<Tracking>?,
    @Json(name = "link")
    val link: String?,
)
