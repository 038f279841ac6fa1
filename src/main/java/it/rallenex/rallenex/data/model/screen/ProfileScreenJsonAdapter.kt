/*
 * Converts ProfileScreen to and from JSON with Moshi. It uses fourteen keys: thirteen required
 * strings and one optional CallToAction. Reading walks the object once, dispatching each key by
 * its option index into a nullable local. The ProfileScreen is built only after endObject, and
 * each string must be present and non-null. Writing emits all fourteen keys in constructor order.
 * The option table and both adapters are fixed at construction and shared by every call.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.CallToAction

class ProfileScreenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileScreen>() {
    /**
     * Indices 0–13 follow this order and must stay in step with the when branches in fromJson. For
     * example, referral_banner is index 8, and it is the only branch without a null check.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "plus",
            "plus_link",
            "orders",
            "orders_link",
            "saved_carts",
            "saved_carts_link",
            "gift_cards",
            "gift_cards_link",
            "referral_banner",
            "faq",
            "chat",
            "settings",
            "settings_link",
            "logout",
        )

    /**
     * A single string adapter serves all thirteen string fields. The "plus" label only tags the
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            kotlin.collections.emptySet(),
            "plus",
        )

    /**
     * Declared with a nullable type so a null result can be stored directly in referralBanner.
     */
    private val callToActionAdapter: JsonAdapter<CallToAction?> =
        moshi.adapter(
            CallToAction::class.java,
            kotlin.collections.emptySet(),
            "referralBanner",
        )

    override fun fromJson(reader: JsonReader): ProfileScreen {
        var plus: String? = null
        var plusLink: String? = null
        var orders: String? = null
        var ordersLink: String? = null
        var shoppingLists: String? = null
        var shoppingListsLink: String? = null
        var giftCards: String? = null
        var giftCardsLink: String? = null
        // Unlike the string locals, a null here at the end is accepted rather than treated as
        // missing.
        var referralBanner: CallToAction? = null
        var faq: String? = null
        var chat: String? = null
        var settings: String? = null
        var settingsLink: String? = null
        var logout: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched key returns -1. A repeated key overwrites the earlier value, so the
            // last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    plus =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("plus", "plus", reader)
                }
                1 -> {
                    plusLink =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("plusLink", "plus_link", reader)
                }
                2 -> {
                    orders =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("orders", "orders", reader)
                }
                3 -> {
                    ordersLink =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("ordersLink", "orders_link", reader)
                }
                4 -> {
                    // The JSON key saved_carts fills the Kotlin property shoppingLists, and the
                    // error message reports both names.
                    shoppingLists =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("shoppingLists", "saved_carts", reader)
                }
                5 -> {
                    shoppingListsLink =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("shoppingListsLink", "saved_carts_link", reader)
                }
                6 -> {
                    giftCards =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("giftCards", "gift_cards", reader)
                }
                7 -> {
                    giftCardsLink =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("giftCardsLink", "gift_cards_link", reader)
                }
                // No null check follows this read, so an explicit JSON null and an absent key both
                // leave referralBanner null.
                8 -> referralBanner = callToActionAdapter.fromJson(reader)
                9 -> {
                    faq =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("faq", "faq", reader)
                }
                10 -> {
                    chat =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("chat", "chat", reader)
                }
                11 -> {
                    settings =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("settings", "settings", reader)
                }
                12 -> {
                    settingsLink =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("settingsLink", "settings_link", reader)
                }
                13 -> {
                    logout =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("logout", "logout", reader)
                }
                -1 -> {
                    // Both the name and its whole value are skipped, including nested objects, so
                    // unknown server keys do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object must be closed before the constructor runs. A missing string key therefore
        // fails only after the entire object has been read.
        reader.endObject()
        return ProfileScreen(
            plus = plus ?: throw Util.missingProperty("plus", "plus", reader),
            plusLink = plusLink ?: throw Util.missingProperty("plusLink", "plus_link", reader),
            orders = orders ?: throw Util.missingProperty("orders", "orders", reader),
            ordersLink = ordersLink ?: throw Util.missingProperty("ordersLink", "orders_link", reader),
            shoppingLists = shoppingLists ?: throw Util.missingProperty("shoppingLists", "saved_carts", reader),
            shoppingListsLink = shoppingListsLink ?: throw Util.missingProperty("shoppingListsLink", "saved_carts_link", reader),
            giftCards = giftCards ?: throw Util.missingProperty("giftCards", "gift_cards", reader),
            giftCardsLink = giftCardsLink ?: throw Util.missingProperty("giftCardsLink", "gift_cards_link", reader),
            referralBanner = referralBanner,
            faq = faq ?: throw Util.missingProperty("faq", "faq", reader),
            chat = chat ?: throw Util.missingProperty("chat", "chat", reader),
            settings = settings ?: throw Util.missingProperty("settings", "settings", reader),
            settingsLink = settingsLink ?: throw Util.missingProperty("settingsLink", "settings_link", reader),
            logout = logout ?: throw Util.missingProperty("logout", "logout", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ProfileScreen?,
    ) {
        // A null ProfileScreen is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("plus")
        stringAdapter.toJson(writer, value.plus)
        writer.name("plus_link")
        stringAdapter.toJson(writer, value.plusLink)
        writer.name("orders")
        stringAdapter.toJson(writer, value.orders)
        writer.name("orders_link")
        stringAdapter.toJson(writer, value.ordersLink)
        writer.name("saved_carts")
        stringAdapter.toJson(writer, value.shoppingLists)
        writer.name("saved_carts_link")
        stringAdapter.toJson(writer, value.shoppingListsLink)
        writer.name("gift_cards")
        stringAdapter.toJson(writer, value.giftCards)
        writer.name("gift_cards_link")
        stringAdapter.toJson(writer, value.giftCardsLink)
        writer.name("referral_banner")
        // The key is always written, even when referralBanner is null. The value that follows is
        // whatever callToActionAdapter produces for it.
        callToActionAdapter.toJson(writer, value.referralBanner)
        writer.name("faq")
        stringAdapter.toJson(writer, value.faq)
        writer.name("chat")
        stringAdapter.toJson(writer, value.chat)
        writer.name("settings")
        stringAdapter.toJson(writer, value.settings)
        writer.name("settings_link")
        stringAdapter.toJson(writer, value.settingsLink)
        writer.name("logout")
        stringAdapter.toJson(writer, value.logout)
        writer.endObject()
    }

    /**
     * 35 is 21 + 13 + 1, the exact length of "GeneratedJsonAdapter(ProfileScreen)", so the builder
     * never has to grow.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("ProfileScreen").append(')') }
}
