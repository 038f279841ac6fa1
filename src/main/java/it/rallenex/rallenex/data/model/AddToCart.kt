/*
 * AddToCart is a cart widget model. Moshi builds it from JSON through the generated adapter, and
 * Android passes it between components as a Parcelable. writeToParcel writes every field in a
 * fixed order, and CREATOR.createFromParcel reads them back in that same order. Adding or
 * reordering a field therefore means changing both methods together. Each nullable nested value is
 * preceded by an int flag, where 0 means null. Enums travel by constant name, while labels and
 * state use their own parcel code.
 */
package it.rallenex.rallenex.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter rejects JSON that leaves out or nulls a non-nullable property, such as
 * style or labels, by throwing JsonDataException.
 */
@JsonClass(generateAdapter = true)
data class AddToCart(

    @Json(name = "widget_id")
    override val widgetId: String,

    @Json(name = "widget_type")
    override val widgetType: String,

    // Visual style of the widget.
    @Json(name = "style")
    val style: DisplayStyle,

    // Location the product is associated with.
    @Json(name = "location_id")
    val locationId: String,

    // Store the product is associated with.
    @Json(name = "store_id")
    val storeId: String,

    // Product associated with the widget.
    @Json(name = "product_id")
    val productId: String?,

    @Json(name = "cart_quantity")
    val cartQuantity: Double,

    // Minimum quantity of the product.
    @Json(name = "minimum")
    val minimum: Double,

    // Quantity variation.
    @Json(name = "step")
    val step: Double,

    // Symbol of the quantity unit.
    @Json(name = "symbol")
    val symbol: String?,

    // Quantity decimal precision.
    @Json(name = "decimals")
    val decimals: Int,

    // Character to be used as a decimal separator in quantities.
    @Json(name = "decimal_separator")
    val decimalSeparator: String?,

    // A multiplier factor for quantity.
    @Json(name = "display_multiplier")
    val displayMultiplier: Int,

    // Decimals shown when displaying the quantity.
    @Json(name = "display_decimals")
    val displayDecimals: Int,

    @Json(name = "simulate")
    val simulate: Boolean,

    @Json(name = "product_tracking")
    val productTracking: Map<String, Any>?,

    @Json(name = "labels")
    val labels: AddToCartLabels,

    @Json(name = "quantity_buttons_style")
    val quantityButtonsStyle: QuantityButtonsStyle?,

    @Json(name = "state")
    val state: AddToCartState?

) : Widget(), Parcelable {

    enum class DisplayStyle {

        @Json(name = "compact")
        COMPACT,

        @Json(name = "expanded")
        EXPANDED
    }

    /**
     * The parcel stores this by constant name too, but only when it is non-null.
     */
    enum class QuantityButtonsStyle {

        @Json(name = "fill")
        FILL,

        @Json(name = "outline")
        OUTLINE
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each write must match the read at the same position in createFromParcel, or every later
        // field is decoded from the wrong bytes.
        parcel.writeString(widgetId)
        parcel.writeString(widgetType)
        parcel.writeString(style.name)
        parcel.writeString(locationId)
        parcel.writeString(storeId)
        // writeString accepts null and readString returns it, so nullable strings need no presence
        // flag.
        parcel.writeString(productId)
        parcel.writeDouble(cartQuantity)
        parcel.writeDouble(minimum)
        parcel.writeDouble(step)
        parcel.writeString(symbol)
        parcel.writeInt(decimals)
        parcel.writeString(decimalSeparator)
        parcel.writeInt(displayMultiplier)
        parcel.writeInt(displayDecimals)
        // The Boolean is stored as an int and restored as true for any non-zero value.
        parcel.writeInt(if (simulate) 1 else 0)

        // The layout is a flag, then the size, then one key and one value per entry. For example,
        // {"a": 1} is written as 1, 1, "a", 1.
        if (productTracking == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productTracking.size)
            productTracking.forEach { entry ->
                parcel.writeString(entry.key)
                // writeValue tags each value with its type so readValue can rebuild it. A value
                // type that Parcel cannot marshal throws a RuntimeException here.
                parcel.writeValue(entry.value)
            }
        }

        // Labels are never null, so they are written inline with no flag. AddToCartLabels.CREATOR
        // must consume exactly these bytes.
        labels.writeToParcel(parcel, flags)

        if (quantityButtonsStyle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The name is written only after flag 1, and the reader relies on that order.
            parcel.writeString(quantityButtonsStyle.name)
        }

        if (state == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The state is written inline after its flag and is read by AddToCartState.CREATOR.
            state.writeToParcel(parcel, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AddToCart> {

            override fun newArray(size: Int): Array<AddToCart?> = arrayOfNulls(size)

            // Suppresses the warning for casting the map with nullable keys and values to
            // Map<String, Any>.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): AddToCart {
                return AddToCart(
                    widgetId = parcel.readString()!!,
                    widgetType = parcel.readString()!!,
                    style = DisplayStyle.valueOf(parcel.readString()!!),
                    locationId = parcel.readString()!!,
                    storeId = parcel.readString()!!,
                    productId = parcel.readString(),
                    cartQuantity = parcel.readDouble(),
                    minimum = parcel.readDouble(),
                    step = parcel.readDouble(),
                    symbol = parcel.readString(),
                    decimals = parcel.readInt(),
                    decimalSeparator = parcel.readString(),
                    displayMultiplier = parcel.readInt(),
                    displayDecimals = parcel.readInt(),
                    simulate = parcel.readInt() != 0,

                    productTracking = when (parcel.readInt()) {
                        // Flag 0 restores null. Any other value means a size and that many
                        // key/value pairs follow.
                        0 -> null
                        else -> parcel.readInt().let { size ->
                            LinkedHashMap<String?, Any?>(size).also { lhm ->
                                for (i in 0 until size) {
                                    // The class loader of AddToCart is passed so readValue can
                                    // resolve the classes of tagged values.
                                    lhm[parcel.readString()] = parcel.readValue(AddToCart::class.java.classLoader)
                                }
                            } as Map<String, Any>
                        }
                    },

                    labels = AddToCartLabels.CREATOR.createFromParcel(parcel),

                    quantityButtonsStyle = when (parcel.readInt()) {
                        // A flag of 0 leaves the style null. Otherwise valueOf throws on a name
                        // that matches no constant.
                        0 -> null
                        else -> QuantityButtonsStyle.valueOf(parcel.readString()!!)
                    },

                    state = when (parcel.readInt()) {
                        // A flag of 0 means no state bytes follow.
                        0 -> null
                        else -> AddToCartState.CREATOR.createFromParcel(parcel)
                    }
                )
            }
        }
    }
}
