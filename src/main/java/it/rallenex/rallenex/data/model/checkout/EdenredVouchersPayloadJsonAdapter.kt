/*
 * Converts EdenredVouchersPayload to and from a JSON object that holds only a vouchers key,
 * passing the list to a Moshi adapter for List<EdenredVoucher>. fromJson keeps the last vouchers
 * value it sees and skips every other key, and toJson always writes the vouchers key.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EdenredVouchersPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EdenredVouchersPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("vouchers")

    private val nullableListOfEdenredVoucherAdapter: JsonAdapter<List<EdenredVoucher>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, EdenredVoucher::class.java),
            emptySet(), "vouchers")

    override fun fromJson(reader: JsonReader): EdenredVouchersPayload {
        var vouchers: List<EdenredVoucher>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> vouchers = nullableListOfEdenredVoucherAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped so the reader ends up at the
                    // next key or at the end of the object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EdenredVouchersPayload(
                vouchers = vouchers
        )
    }

    override fun toJson(writer: JsonWriter, value: EdenredVouchersPayload?) {
        // Called without nullSafe(), a null value fails here before anything is written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vouchers")
        nullableListOfEdenredVoucherAdapter.toJson(writer, value.vouchers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EdenredVouchersPayload)"
}
