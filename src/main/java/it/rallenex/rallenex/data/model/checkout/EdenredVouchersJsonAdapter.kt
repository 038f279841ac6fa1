/*
 * Converts an EdenredVouchers object to and from a JSON object with the keys maximum_vouchers,
 * labels and vouchers. Each value is handed to a Moshi adapter built once in the constructor.
 * fromJson walks the object's names, matches each one against the options table by position, and
 * keeps each value in a local until the object ends, then builds the result. toJson writes the
 * three keys back in a fixed order.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EdenredVouchersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EdenredVouchers>() {
    /**
     * selectName returns the position of a name in this list, so 0, 1 and 2 in the when branches
     * of fromJson must change along with any reordering here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("maximum_vouchers", "labels",
            "vouchers")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "maximumVouchers")

    private val nullableEdenredVouchersLabelsAdapter: JsonAdapter<EdenredVouchersLabels?> =
            moshi.adapter(EdenredVouchersLabels::class.java, emptySet(), "labels")

    private val nullableListOfEdenredVoucherAdapter: JsonAdapter<List<EdenredVoucher>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, EdenredVoucher::class.java),
            emptySet(), "vouchers")

    override fun fromJson(reader: JsonReader): EdenredVouchers {
        var maximumVouchers: Int? = null
        var labels: EdenredVouchersLabels? = null
        var vouchers: List<EdenredVoucher>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that appears twice keeps the last value read, and a key that never appears
                // leaves its field null.
                0 -> maximumVouchers = nullableIntAdapter.fromJson(reader)
                1 -> labels = nullableEdenredVouchersLabelsAdapter.fromJson(reader)
                2 -> vouchers = nullableListOfEdenredVoucherAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EdenredVouchers(
                maximumVouchers = maximumVouchers,
                labels = labels,
                vouchers = vouchers
        )
    }

    override fun toJson(writer: JsonWriter, value: EdenredVouchers?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("maximum_vouchers")
        // A null field goes through the nullable adapter as JSON null, and whether the key is kept
        // then depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value.maximumVouchers)
        writer.name("labels")
        nullableEdenredVouchersLabelsAdapter.toJson(writer, value.labels)
        writer.name("vouchers")
        nullableListOfEdenredVoucherAdapter.toJson(writer, value.vouchers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EdenredVouchers)"
}
