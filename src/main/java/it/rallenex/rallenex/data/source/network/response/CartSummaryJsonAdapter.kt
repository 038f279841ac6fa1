/*
 * Reads and writes CartSummary as an object with one required quantity string. Unknown keys are
 * skipped, and fromJson fails if quantity is missing or null.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CartSummaryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartSummary>() {

    private val options: JsonReader.Options = JsonReader.Options.of("quantity")

    private val quantityAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "quantity")


    /**
     * For {"quantity":"3","x":true} the x pair is skipped and CartSummary("3") is returned.
     */
    override fun fromJson(reader: JsonReader): CartSummary {
        reader.beginObject()
        var quantity: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    quantity = quantityAdapter.fromJson(reader)
                    // An explicit {"quantity":null} fails here, inside the loop, rather than at
                    // the missing-key check below.
                    if (quantity == null) {
                        throw Util.unexpectedNull("quantity", "quantity", reader)
                    }
                }
            }

        }

        reader.endObject()
        // Only an object without a quantity key leaves the loop with quantity still null, as with
        // {}.
        if (quantity == null) {
            throw Util.missingProperty("quantity", "quantity", reader)
        }

        return CartSummary(quantity)
    }

    override fun toJson(writer: JsonWriter, value: CartSummary?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Always writes exactly one key, which fromJson reads back into an equal summary.
        writer.beginObject()
        writer.name("quantity")
        quantityAdapter.toJson(writer, value.quantity)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CartSummary)"
    }
}
