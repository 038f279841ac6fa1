/*
 * Converts CartResponse to and from JSON by hand, using one delegate adapter per field type, each
 * built once from the supplied Moshi instance. fromJson reads the object key by key, matches names
 * through a fixed option table and stores each value in a local variable. It then checks the one
 * required field and builds the response. toJson writes every key in a fixed order through the
 * same delegates, and the index order of the option table must match the numbered branches in
 * fromJson.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.ModalWithContent
import it.rallenex.rallenex.data.model.Tracking
import it.rallenex.rallenex.data.model.alert.InfoAlert

class CartResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartResponse>() {

    /**
     * The position of each name is the index that selectName returns, so cart is 0 and link is 8.
     * Adding or reordering a name needs the same change to the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cart", "cart_summary", "brand_promo", "message", "modal", "modal_with_content",
        "extra_quantity_discount", "tracking", "link"
    )

    /**
     * Map values use the boxed Double class because a parameterized Map type needs object types,
     * not the primitive double.
     */
    private val cartAdapter: JsonAdapter<Map<String, Double>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java, String::class.java, Double::class.javaObjectType
        ), emptySet(), "cart"
    )

    private val cartSummaryAdapter: JsonAdapter<CartSummary?> =
        moshi.adapter(CartSummary::class.java, emptySet(), "cartSummary")

    private val brandPromoAdapter: JsonAdapter<Map<String, BrandPromo>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java, String::class.java, BrandPromo::class.java
        ), emptySet(), "brandPromo"
    )

    /**
     * Shared by message and link, since both are nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    private val modalAdapter: JsonAdapter<InfoAlert?> = moshi.adapter(InfoAlert::class.java, emptySet(), "modal")

    private val modalWithContentAdapter: JsonAdapter<ModalWithContent?> = moshi.adapter(
        ModalWithContent::class.java, emptySet(), "modalWithContent"
    )

    private val discountExtraQuantityAdapter: JsonAdapter<Map<String, DiscountExtraQuantity>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java, String::class.java, DiscountExtraQuantity::class.java
            ), emptySet(), "discountExtraQuantity"
        )

    private val trackingAdapter: JsonAdapter<List<Tracking>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, Tracking::class.java
        ), emptySet(), "tracking"
    )


    /**
     * Keys may arrive in any order. A key that appears twice keeps its last value, because each
     * branch overwrites its local. For {"cart":{"a":2.0},"foo":1} the result has cart set, foo
     * skipped and every other field null.
     */
    override fun fromJson(reader: JsonReader): CartResponse {
        reader.beginObject()

        var cart: Map<String, Double>? = null
        var cartSummary: CartSummary? = null
        var brandPromo: Map<String, BrandPromo>? = null
        var message: String? = null
        var modal: InfoAlert? = null
        var modalWithContent: ModalWithContent? = null
        var discountExtraQuantity: Map<String, DiscountExtraQuantity>? = null
        var tracking: List<Tracking>? = null
        var link: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    // Both the name and its value must be consumed, or the next hasNext or
                    // selectName call would land on the unread value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    cart = cartAdapter.fromJson(reader)
                    // Reached when the key is present but its value is JSON null, which raises a
                    // different error from the absent-key check after the loop.
                    if (cart == null) {
                        throw Util.unexpectedNull("cart", "cart", reader)
                    }
                }

                1 -> {
                    cartSummary = cartSummaryAdapter.fromJson(reader)
                }

                2 -> {
                    brandPromo = brandPromoAdapter.fromJson(reader)
                }

                3 -> {
                    message = stringAdapter.fromJson(reader)
                }

                4 -> {
                    modal = modalAdapter.fromJson(reader)
                }

                5 -> {
                    modalWithContent = modalWithContentAdapter.fromJson(reader)
                }

                6 -> {
                    discountExtraQuantity = discountExtraQuantityAdapter.fromJson(reader)
                }

                7 -> {
                    tracking = trackingAdapter.fromJson(reader)
                }

                8 -> {
                    link = stringAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        // Reached only when the object had no cart key at all, as in {"message":"ok"}.
        if (cart == null) {
            throw Util.missingProperty("cart", "cart", reader)
        }

        return CartResponse(
            cart, cartSummary, brandPromo, message, modal, modalWithContent, discountExtraQuantity, tracking, link
        )
    }

    override fun toJson(writer: JsonWriter, value: CartResponse?) {
        // Only a non-null response can be written; a caller with a nullable value needs the
        // null-safe wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its value is null; whether null entries appear in the
        // output depends on the writer's null-serialization setting.
        writer.beginObject()
        writer.name("cart")
        cartAdapter.toJson(writer, value.cart)
        writer.name("cart_summary")
        cartSummaryAdapter.toJson(writer, value.cartSummary)
        writer.name("brand_promo")
        brandPromoAdapter.toJson(writer, value.brandPromo)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("modal")
        modalAdapter.toJson(writer, value.modal)
        writer.name("modal_with_content")
        modalWithContentAdapter.toJson(writer, value.modalWithContent)
        writer.name("extra_quantity_discount")
        discountExtraQuantityAdapter.toJson(writer, value.discountExtraQuantity)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value.tracking)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CartResponse)"
    }
}
