/*
 * Converts EdenredVoucher to and from JSON with Moshi, using three delegate adapters for five
 * fields. The Int adapter serves quantity and maximum, and the list adapter serves amount and
 * total. fromJson collects keys into nullable locals and builds the voucher once the object ends.
 * toJson writes all five keys in a fixed order, and no key is required.
 */
package it.rallenex.rallenex.data.model.checkout

import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EdenredVoucherJsonAdapter(moshi: Moshi) : JsonAdapter<EdenredVoucher>() {
    /**
     * The order sets the indices: "maximum" is 3 and "total" is 4 in fromJson.
     */
    private val options = JsonReader.Options.of("value", "amount", "quantity", "maximum", "total")
    /**
     * Uses the boxed Double type so that a null value can be read and written.
     */
    private val valueAdapter = moshi.adapter<Double>(Double::class.javaObjectType, emptySet(), "value")
    private val amountAdapter = moshi.adapter<List<DynamicStringComponent>?>(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "amount")
    /**
     * Uses the boxed Int type, shared with maximum below.
     */
    private val quantityAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "quantity")

    override fun fromJson(reader: JsonReader): EdenredVoucher {
        var value: Double? = null
        var amount: List<DynamicStringComponent>? = null
        var quantity: Int? = null
        var maximum: Int? = null
        var total: List<DynamicStringComponent>? = null
        reader.beginObject()
        // A missing key leaves its field null, and a duplicate key keeps the last value read.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
            0 ->
                value = this.valueAdapter.fromJson(reader)
            1 ->
                amount = this.amountAdapter.fromJson(reader)
            2 ->
                quantity = this.quantityAdapter.fromJson(reader)
            3 ->
                maximum = this.quantityAdapter.fromJson(reader)
            4 ->
                total = this.amountAdapter.fromJson(reader)
            -1 -> {
                // Unknown names give -1. Skipping both the name and the value keeps the reader
                // aligned on the next key.
                reader.skipName()
                reader.skipValue()
            }
        }
        }
        reader.endObject()
        return EdenredVoucher(value, amount, quantity, maximum, total)
    }

    override fun toJson(writer: JsonWriter, value_: EdenredVoucher?) {
        // A null voucher is refused; wrap the adapter with nullSafe() to allow one.
        var value_ = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("value")
        this.valueAdapter.toJson(writer, value_.value)
        writer.name("amount")
        this.amountAdapter.toJson(writer, value_.amount)
        writer.name("quantity")
        this.quantityAdapter.toJson(writer, value_.quantity)
        writer.name("maximum")
        this.quantityAdapter.toJson(writer, value_.maximum)
        writer.name("total")
        this.amountAdapter.toJson(writer, value_.total)
        writer.endObject()
    }

    /**
     * 36 equals the appended text's length: 21 plus 14 plus 1.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(EdenredVoucher)") }
}
