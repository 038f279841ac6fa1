/*
 * Reads and writes CheckoutRecapSelection as JSON with Moshi. fromJson sends discount_code to a
 * string delegate and automatic to a boolean delegate, skipping any other key. toJson writes both
 * keys back in that order.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CheckoutRecapSelectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckoutRecapSelection>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "discount_code", "automatic"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "discountCode"
    )

    /**
     * Boolean::class.javaObjectType asks Moshi for the boxed java.lang.Boolean adapter, which
     * accepts JSON null and so fits the nullable automatic property; the adapter for the primitive
     * type does not accept null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(), "automatic"
    )

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CheckoutRecapSelection")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CheckoutRecapSelection {
        var discountCode: String? = null
        var automatic: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"automatic":true,"other":1}, the first key matches index 1 and the second
            // returns -1 and is skipped, giving discountCode null and automatic true.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> discountCode = this.stringAdapter.fromJson(reader)

                1 -> automatic = this.booleanAdapter.fromJson(reader)
                
            }
        }
        reader.endObject()
        return CheckoutRecapSelection(
            discountCode = discountCode,
            automatic = automatic
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckoutRecapSelection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("discount_code")
        this.stringAdapter.toJson(writer, value.discountCode)
        // A null automatic is written through nullValue, which the writer drops together with the
        // name unless serializeNulls is on.
        writer.name("automatic")
        this.booleanAdapter.toJson(writer, value.automatic)
        writer.endObject()
    }
}
