/*
 * Converts EdenredVouchersLabels to and from a JSON object with five keys, reading voucher_amount
 * into the amount property and the other keys under their own names. fromJson matches each name
 * against the options table, stores the value in a local and builds the object once the JSON
 * object ends. toJson writes all five keys back in the same fixed order. Two adapters cover every
 * field, because the three list fields share one type and the two text fields share another.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import it.rallenex.rallenex.data.model.DynamicStringComponent

class EdenredVouchersLabelsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EdenredVouchersLabels>() {
    /**
     * selectName returns the position in this list, so index 0 means voucher_amount and 4 means
     * decrease; reordering it requires reordering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("voucher_amount", "quantity",
            "total", "increase", "decrease")

    /**
     * One instance serves amount, quantity and total alike, since all three have the same list
     * type.
     */
    private val nullableListOfDynamicStringComponentAdapter:
            JsonAdapter<List<DynamicStringComponent>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            DynamicStringComponent::class.java), emptySet(), "amount")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "increase")

    override fun fromJson(reader: JsonReader): EdenredVouchersLabels {
        var amount: List<DynamicStringComponent>? = null
        var quantity: List<DynamicStringComponent>? = null
        var total: List<DynamicStringComponent>? = null
        var increase: String? = null
        var decrease: String? = null
        reader.beginObject()
        // For {"quantity": [...], "foo": 1}, branch 1 sets quantity, while foo yields -1 and is
        // skipped whole, so the other four fields stay null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = nullableListOfDynamicStringComponentAdapter.fromJson(reader)
                1 -> quantity = nullableListOfDynamicStringComponentAdapter.fromJson(reader)
                2 -> total = nullableListOfDynamicStringComponentAdapter.fromJson(reader)
                3 -> increase = nullableStringAdapter.fromJson(reader)
                4 -> decrease = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EdenredVouchersLabels(
                amount = amount,
                quantity = quantity,
                total = total,
                increase = increase,
                decrease = decrease
        )
    }

    override fun toJson(writer: JsonWriter, value: EdenredVouchersLabels?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("voucher_amount")
        nullableListOfDynamicStringComponentAdapter.toJson(writer, value.amount)
        writer.name("quantity")
        nullableListOfDynamicStringComponentAdapter.toJson(writer, value.quantity)
        writer.name("total")
        nullableListOfDynamicStringComponentAdapter.toJson(writer, value.total)
        writer.name("increase")
        nullableStringAdapter.toJson(writer, value.increase)
        writer.name("decrease")
        nullableStringAdapter.toJson(writer, value.decrease)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EdenredVouchersLabels)"
}
