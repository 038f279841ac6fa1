/*
 * Converts AddToCart widgets to and from JSON objects with Moshi, mapping each snake_case key to a
 * constructor argument. fromJson reads the object once and sends each key, by its index in the
 * options table, to a delegate adapter for that value's type. After the object closes it checks
 * that every required value was seen, builds the object and then sets layout. toJson writes all
 * twenty keys in a fixed order through the same delegates. The delegates are looked up once in the
 * constructor and reused on every call, so one adapter instance serves any number of reads and
 * writes.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AddToCartJsonAdapter(moshi: Moshi) : JsonAdapter<AddToCart>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order, and inserting a key shifts every later case. For example,
     * "symbol" sits at index 9, and that branch stores into str6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("widget_id", "widget_type", "style", "location_id", "store_id", "product_id", "cart_quantity", "minimum", "step", "symbol", "decimals", "decimal_separator", "display_multiplier", "display_decimals", "simulate", "product_tracking", "labels", "quantity_buttons_style", "state", "layout"))
    /**
     * This non-null String delegate is shared by widget_id, widget_type, location_id, store_id and
     * layout. The last argument only labels the field for Moshi.
     */
    private val widgetIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "widgetId")
    private val styleAdapter: JsonAdapter<AddToCart.DisplayStyle> = moshi.adapter(AddToCart.DisplayStyle::class.java, emptySet(), "style")
    /**
     * This nullable String delegate serves the optional keys product_id, symbol and
     * decimal_separator, whose results are never checked for null.
     */
    private val productIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "productId")
    /**
     * One Double delegate serves cart_quantity, minimum and step. In the same way, the Int
     * delegate below serves decimals, display_multiplier and display_decimals.
     */
    private val cartQuantityAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "cartQuantity")
    private val decimalsAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "decimals")
    private val simulateAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "simulate")
    /**
     * The Map<String, Any> type is built at runtime because a class literal cannot carry generic
     * type arguments.
     */
    private val productTrackingAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "productTracking")
    private val labelsAdapter: JsonAdapter<AddToCartLabels> = moshi.adapter(AddToCartLabels::class.java, emptySet(), "labels")
    private val quantityButtonsStyleAdapter: JsonAdapter<AddToCart.QuantityButtonsStyle?> = moshi.adapter(AddToCart.QuantityButtonsStyle::class.java, emptySet(), "quantityButtonsStyle")
    private val stateAdapter: JsonAdapter<AddToCartState?> = moshi.adapter(AddToCartState::class.java, emptySet(), "state")

    /**
     * Each local starts as null, and for required keys that null doubles as a "not seen yet" flag.
     * A key that appears twice keeps its last value.
     */
    override fun fromJson(jsonReader: JsonReader): AddToCart {
        var displayStyle: AddToCart.DisplayStyle? = null
        jsonReader.beginObject()
        var str: String? = null
        var str2: String? = null
        var str3: String? = null
        var str4: String? = null
        var d: Double? = null
        var d2: Double? = null
        var d3: Double? = null
        var str5: String? = null
        var num: Int? = null
        var str6: String? = null
        var num2: Int? = null
        var num3: Int? = null
        var bool: Boolean? = null
        var map: Map<String, Any>? = null
        var labels: AddToCartLabels? = null
        var quantityButtonsStyle: AddToCart.QuantityButtonsStyle? = null
        var addToCartState: AddToCartState? = null
        var str7: String? = null
        var layout: String? = null
        // Keys may arrive in any order, and the loop runs until the object's closing brace.
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(this.options)) {
                -1 -> {
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
                0 -> {
                    // A required key that is present but null fails here with unexpectedNull,
                    // before the rest of the object is read. A key that is missing entirely is
                    // only detected after endObject.
                    str = this.widgetIdAdapter.fromJson(jsonReader)
                    if (str == null) {
                        throw Util.unexpectedNull("widgetId", "widget_id", jsonReader)
                    }
                }
                1 -> {
                    str2 = this.widgetIdAdapter.fromJson(jsonReader)
                    if (str2 == null) {
                        throw Util.unexpectedNull("widgetType", "widget_type", jsonReader)
                    }
                }
                2 -> {
                    displayStyle = this.styleAdapter.fromJson(jsonReader)
                    if (displayStyle == null) {
                        throw Util.unexpectedNull("style", "style", jsonReader)
                    }
                }
                3 -> {
                    str3 = this.widgetIdAdapter.fromJson(jsonReader)
                    if (str3 == null) {
                        throw Util.unexpectedNull("locationId", "location_id", jsonReader)
                    }
                }
                4 -> {
                    str4 = this.widgetIdAdapter.fromJson(jsonReader)
                    if (str4 == null) {
                        throw Util.unexpectedNull("storeId", "store_id", jsonReader)
                    }
                }
                5 -> {
                    // product_id, symbol, decimal_separator, product_tracking,
                    // quantity_buttons_style and state may be null or absent, so their branches
                    // store whatever the delegate returns without a check.
                    str5 = this.productIdAdapter.fromJson(jsonReader)
                }
                6 -> {
                    d = this.cartQuantityAdapter.fromJson(jsonReader)
                    if (d == null) {
                        throw Util.unexpectedNull("cartQuantity", "cart_quantity", jsonReader)
                    }
                }
                7 -> {
                    d2 = this.cartQuantityAdapter.fromJson(jsonReader)
                    if (d2 == null) {
                        throw Util.unexpectedNull("minimum", "minimum", jsonReader)
                    }
                }
                8 -> {
                    d3 = this.cartQuantityAdapter.fromJson(jsonReader)
                    if (d3 == null) {
                        throw Util.unexpectedNull("step", "step", jsonReader)
                    }
                }
                9 -> {
                    str6 = this.productIdAdapter.fromJson(jsonReader)
                }
                10 -> {
                    num = this.decimalsAdapter.fromJson(jsonReader)
                    if (num == null) {
                        throw Util.unexpectedNull("decimals", "decimals", jsonReader)
                    }
                }
                11 -> {
                    str7 = this.productIdAdapter.fromJson(jsonReader)
                }
                12 -> {
                    num2 = this.decimalsAdapter.fromJson(jsonReader)
                    if (num2 == null) {
                        throw Util.unexpectedNull("displayMultiplier", "display_multiplier", jsonReader)
                    }
                }
                13 -> {
                    num3 = this.decimalsAdapter.fromJson(jsonReader)
                    if (num3 == null) {
                        throw Util.unexpectedNull("displayDecimals", "display_decimals", jsonReader)
                    }
                }
                14 -> {
                    bool = this.simulateAdapter.fromJson(jsonReader)
                    if (bool == null) {
                        throw Util.unexpectedNull("simulate", "simulate", jsonReader)
                    }
                }
                15 -> {
                    map = this.productTrackingAdapter.fromJson(jsonReader)
                }
                16 -> {
                    labels = this.labelsAdapter.fromJson(jsonReader)
                    if (labels == null) {
                        throw Util.unexpectedNull("labels", "labels", jsonReader)
                    }
                }
                17 -> {
                    quantityButtonsStyle = this.quantityButtonsStyleAdapter.fromJson(jsonReader)
                }
                18 -> {
                    addToCartState = this.stateAdapter.fromJson(jsonReader)
                }
                19 -> {
                    layout = this.widgetIdAdapter.fromJson(jsonReader)
                    if (layout == null) {
                        throw Util.unexpectedNull("layout", "layout", jsonReader)
                    }
                }
            }
        }
        jsonReader.endObject()
        // Required keys are checked in constructor order, and only the first missing one is
        // reported. For example, an object lacking both store_id and step fails on storeId.
        if (str == null) {
            throw Util.missingProperty("widgetId", "widget_id", jsonReader)
        } else if (str2 == null) {
            throw Util.missingProperty("widgetType", "widget_type", jsonReader)
        } else if (displayStyle == null) {
            throw Util.missingProperty("style", "style", jsonReader)
        } else if (str3 == null) {
            throw Util.missingProperty("locationId", "location_id", jsonReader)
        } else if (str4 == null) {
            throw Util.missingProperty("storeId", "store_id", jsonReader)
        } else if (d == null) {
            throw Util.missingProperty("cartQuantity", "cart_quantity", jsonReader)
        } else if (d2 == null) {
            throw Util.missingProperty("minimum", "minimum", jsonReader)
        } else if (d3 == null) {
            throw Util.missingProperty("step", "step", jsonReader)
        } else if (num == null) {
            throw Util.missingProperty("decimals", "decimals", jsonReader)
        } else if (num2 == null) {
            throw Util.missingProperty("displayMultiplier", "display_multiplier", jsonReader)
        } else if (num3 == null) {
            throw Util.missingProperty("displayDecimals", "display_decimals", jsonReader)
        } else if (bool == null) {
            throw Util.missingProperty("simulate", "simulate", jsonReader)
        } else if (labels != null) {
            // Local names follow declaration order rather than key order: str6 is symbol, num is
            // decimals and str7 is decimal_separator. Check argument positions when editing this
            // call.
            val addToCart2 = AddToCart(str, str2, displayStyle, str3, str4, str5, d, d2, d3, str6, num, str7, num2, num3, bool, map, labels, quantityButtonsStyle, addToCartState)
            // layout is not a constructor argument. When the key was absent, the object keeps the
            // value it was built with; otherwise the parsed string replaces it.
            addToCart2.layout = layout ?: addToCart2.layout
            return addToCart2
        } else {
            throw Util.missingProperty("labels", "labels", jsonReader)
        }
    }

    /**
     * Every property is written under its JSON key, in the same order as options. Nullable
     * properties are passed to their delegates as null rather than being left out here.
     */
    override fun toJson(jsonWriter: JsonWriter, addToCart: AddToCart?) {
        if (addToCart != null) {
            jsonWriter.beginObject()
            jsonWriter.name("widget_id")
            this.widgetIdAdapter.toJson(jsonWriter, addToCart.widgetId)
            jsonWriter.name("widget_type")
            this.widgetIdAdapter.toJson(jsonWriter, addToCart.widgetType)
            jsonWriter.name("style")
            this.styleAdapter.toJson(jsonWriter, addToCart.style)
            jsonWriter.name("location_id")
            this.widgetIdAdapter.toJson(jsonWriter, addToCart.locationId)
            jsonWriter.name("store_id")
            this.widgetIdAdapter.toJson(jsonWriter, addToCart.storeId)
            jsonWriter.name("product_id")
            this.productIdAdapter.toJson(jsonWriter, addToCart.productId)
            jsonWriter.name("cart_quantity")
            this.cartQuantityAdapter.toJson(jsonWriter, addToCart.cartQuantity)
            jsonWriter.name("minimum")
            this.cartQuantityAdapter.toJson(jsonWriter, addToCart.minimum)
            jsonWriter.name("step")
            this.cartQuantityAdapter.toJson(jsonWriter, addToCart.step)
            jsonWriter.name("symbol")
            this.productIdAdapter.toJson(jsonWriter, addToCart.symbol)
            jsonWriter.name("decimals")
            this.decimalsAdapter.toJson(jsonWriter, addToCart.decimals)
            jsonWriter.name("decimal_separator")
            this.productIdAdapter.toJson(jsonWriter, addToCart.decimalSeparator)
            jsonWriter.name("display_multiplier")
            this.decimalsAdapter.toJson(jsonWriter, addToCart.displayMultiplier)
            jsonWriter.name("display_decimals")
            this.decimalsAdapter.toJson(jsonWriter, addToCart.displayDecimals)
            jsonWriter.name("simulate")
            this.simulateAdapter.toJson(jsonWriter, addToCart.simulate)
            jsonWriter.name("product_tracking")
            this.productTrackingAdapter.toJson(jsonWriter, addToCart.productTracking)
            jsonWriter.name("labels")
            this.labelsAdapter.toJson(jsonWriter, addToCart.labels)
            jsonWriter.name("quantity_buttons_style")
            this.quantityButtonsStyleAdapter.toJson(jsonWriter, addToCart.quantityButtonsStyle)
            jsonWriter.name("state")
            this.stateAdapter.toJson(jsonWriter, addToCart.state)
            jsonWriter.name("layout")
            this.widgetIdAdapter.toJson(jsonWriter, addToCart.layout)
            jsonWriter.endObject()
            return
        }
        // A null top-level value is rejected. As the message says, callers that need to write null
        // must wrap this adapter with nullSafe().
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String {
        // 31 is the exact length of the result: 21 characters of "GeneratedJsonAdapter(", 9 of
        // "AddToCart" and the closing parenthesis.
        val sb = StringBuilder(31)
        sb.append("GeneratedJsonAdapter(").append("AddToCart").append(')')
        val sb2 = sb.toString()
        return sb2
    }
}
