/*
 * Converts a JSON object to a CartEmpty and back using Moshi's streaming reader and writer.
 * fromJson walks the object once, matching each key by its position in options and keeping the
 * value in a local. It builds CartEmpty only after the object closes, then sets the inherited
 * layout. toJson writes the same fifteen keys in a fixed order. The four delegate adapters are
 * fetched from Moshi once, at construction, and every call shares them.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CartEmptyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartEmpty>() {
    /**
     * Each index here is a branch number in fromJson's when, so adding or reordering a name means
     * renumbering the matching branch; "layout" is index 14.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("widget_id",
        "widget_type", "location_id", "store_id", "retrieve_last_cart_button",
        "edit_order_button", "edit_order_link", "cart_empty_title", "shop_now_button",
        "shop_now_link", "or_label", "already_shopping_label", "retrieve_shopping_list_button",
        "retrieve_shopping_list_link", "layout")

    /**
     * Despite its name, this non-null String adapter also handles widget_type, shop_now_button,
     * shop_now_link and layout.
     */
    private val widgetIdAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "widgetId")

    /**
     * All seven optional string fields share this adapter; a JSON null and a missing key both end
     * up as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "locationId")

    private val cartEmptyTitleAdapter: JsonAdapter<List<DynamicStringComponent>> =
        moshi.adapter<List<DynamicStringComponent>>(Types.newParameterizedType(List::class.java,
            DynamicStringComponent::class.java), emptySet(), "cartEmptyTitle")

    /**
     * Same element type as cartEmptyTitleAdapter, but the result stays nullable because or_label
     * may be null or absent.
     */
    private val orLabelAdapter: JsonAdapter<List<DynamicStringComponent>?> =
        moshi.adapter<List<DynamicStringComponent>?>(Types.newParameterizedType(List::class.java,
            DynamicStringComponent::class.java), emptySet(), "orLabel")

     /**
      * A capacity of 31 fits the result exactly: "GeneratedJsonAdapter(" is 21 characters,
      * "CartEmpty" 9 and ")" 1.
      */
     override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("CartEmpty").append(')')
    }

    override fun fromJson(reader: JsonReader): CartEmpty {
        // Every field starts as null so that, once the loop ends, fromJson can tell which required
        // keys never appeared.
        var widgetId: String? = null
        var widgetType: String? = null
        var locationId: String? = null
        var storeId: String? = null
        var retrieveLastCartButton: String? = null
        var editOrderButton: String? = null
        var editOrderLink: String? = null
        var cartEmptyTitle: List<DynamicStringComponent>? = null
        var shopNowButton: String? = null
        var shopNowLink: String? = null
        var orLabel: List<DynamicStringComponent>? = null
        var alreadyShoppingLabel: String? = null
        var retrieveShoppingListButton: String? = null
        var retrieveShoppingListLink: String? = null
        var layout: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                // An explicit null for a required key fails here with unexpectedNull, while a key
                // that never appears is caught later by missingProperty.
                0 -> widgetId = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId",
                        "widget_id", reader)

                1 -> widgetType = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "widgetType", "widget_type", reader)

                2 -> locationId = nullableStringAdapter.fromJson(reader)
                3 -> storeId = nullableStringAdapter.fromJson(reader)
                4 -> retrieveLastCartButton = nullableStringAdapter.fromJson(reader)
                5 -> editOrderButton = nullableStringAdapter.fromJson(reader)
                6 -> editOrderLink = nullableStringAdapter.fromJson(reader)
                7 -> cartEmptyTitle = cartEmptyTitleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cartEmptyTitle", "cart_empty_title", reader)

                8 -> shopNowButton = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "shopNowButton", "shop_now_button", reader)

                9 -> shopNowLink = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "shopNowLink", "shop_now_link", reader)

                10 -> orLabel = orLabelAdapter.fromJson(reader)
                11 -> alreadyShoppingLabel = nullableStringAdapter.fromJson(reader)
                12 -> retrieveShoppingListButton = nullableStringAdapter.fromJson(reader)
                13 -> retrieveShoppingListLink = nullableStringAdapter.fromJson(reader)
                14 -> layout = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout",
                        "layout", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required-field checks run only after the whole object is consumed. For example,
        // {"widget_id":"w","widget_type":"t","cart_empty_title":[],"shop_now_button":"s","extra":1}
        // skips "extra" and then throws missingProperty for shopNowLink.
        reader.endObject()
        return CartEmpty(
            widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
            widgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type",
                reader),
            locationId = locationId,
            storeId = storeId,
            retrieveLastCartButton = retrieveLastCartButton,
            editOrderButton = editOrderButton,
            editOrderLink = editOrderLink,
            cartEmptyTitle = cartEmptyTitle ?: throw Util.missingProperty("cartEmptyTitle",
                "cart_empty_title", reader),
            shopNowButton = shopNowButton ?: throw Util.missingProperty("shopNowButton",
                "shop_now_button", reader),
            shopNowLink = shopNowLink ?: throw Util.missingProperty("shopNowLink", "shop_now_link",
                reader),
            orLabel = orLabel,
            alreadyShoppingLabel = alreadyShoppingLabel,
            retrieveShoppingListButton = retrieveShoppingListButton,
            retrieveShoppingListLink = retrieveShoppingListLink
        ).apply {
            // layout is assigned after construction because it is not a constructor parameter.
            // When the key is absent, the value Widget already holds is kept, and a JSON null
            // never reaches this point because branch 14 throws.
            this.layout = layout ?: this.layout
        }
    }

    override fun toJson(writer: JsonWriter, value_: CartEmpty?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget_id")
        widgetIdAdapter.toJson(writer, value_.widgetId)
        writer.name("widget_type")
        widgetIdAdapter.toJson(writer, value_.widgetType)
        writer.name("location_id")
        // The name is always written, but with Moshi's JsonWriter a null value drops the name too
        // unless serializeNulls is enabled.
        nullableStringAdapter.toJson(writer, value_.locationId)
        writer.name("store_id")
        nullableStringAdapter.toJson(writer, value_.storeId)
        writer.name("retrieve_last_cart_button")
        nullableStringAdapter.toJson(writer, value_.retrieveLastCartButton)
        writer.name("edit_order_button")
        nullableStringAdapter.toJson(writer, value_.editOrderButton)
        writer.name("edit_order_link")
        nullableStringAdapter.toJson(writer, value_.editOrderLink)
        writer.name("cart_empty_title")
        cartEmptyTitleAdapter.toJson(writer, value_.cartEmptyTitle)
        writer.name("shop_now_button")
        widgetIdAdapter.toJson(writer, value_.shopNowButton)
        writer.name("shop_now_link")
        widgetIdAdapter.toJson(writer, value_.shopNowLink)
        writer.name("or_label")
        orLabelAdapter.toJson(writer, value_.orLabel)
        writer.name("already_shopping_label")
        nullableStringAdapter.toJson(writer, value_.alreadyShoppingLabel)
        writer.name("retrieve_shopping_list_button")
        nullableStringAdapter.toJson(writer, value_.retrieveShoppingListButton)
        writer.name("retrieve_shopping_list_link")
        nullableStringAdapter.toJson(writer, value_.retrieveShoppingListLink)
        writer.name("layout")
        // layout goes through the non-null String adapter, so output always carries it, even
        // though fromJson accepts input without it.
        widgetIdAdapter.toJson(writer, value_.layout)
        writer.endObject()
    }
}
