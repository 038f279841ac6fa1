/*
 * Holds the personal-area screen's label and link strings as received in JSON, mapping each
 * snake_case key to a property. The saved_carts keys fill the shoppingLists properties. Every
 * string is required, and only referralBanner may be null.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.CallToAction

/**
 * Generated reading and writing for this class is the job of ProfileScreenJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class ProfileScreen(
    @Json(name = "plus") val plus: String,
    @Json(name = "plus_link") val plusLink: String,
    @Json(name = "orders") val orders: String,
    @Json(name = "orders_link") val ordersLink: String,
    @Json(name = "saved_carts") val shoppingLists: String,
    @Json(name = "saved_carts_link") val shoppingListsLink: String,
    @Json(name = "gift_cards") val giftCards: String,
    @Json(name = "gift_cards_link") val giftCardsLink: String,
    @Json(name = "referral_banner") val referralBanner: CallToAction?,
    @Json(name = "faq") val faq: String,
    @Json(name = "chat") val chat: String,
    @Json(name = "settings") val settings: String,
    @Json(name = "settings_link") val settingsLink: String,
    @Json(name = "logout") val logout: String,
) : Screen(screen = "personal_area")
