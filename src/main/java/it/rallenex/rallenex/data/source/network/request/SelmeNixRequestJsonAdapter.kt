/*
 * Reads and writes SelmeNixRequest as a JSON object with store_id and card_number, both required
 * strings. fromJson collects the values in locals while skipping unknown keys, then builds the
 * request only after the object closes. toJson always writes both keys in the same order.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SelmeNixRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SelmeNixRequest>() {

    /**
     * Order sets the indices selectName returns: store_id is 0 and card_number is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("store_id", "card_number")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "storeId")

    override fun fromJson(reader: JsonReader): SelmeNixRequest {
        var storeId: String? = null
        var cardNumber: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null fails here via unexpectedNull; a key that never appears fails later
                // via missingProperty, so the two cases give different errors.
                0 -> storeId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("storeId", "store_id", reader)
                1 -> cardNumber = stringAdapter.fromJson(reader) ?: throw unexpectedNull("cardNumber", "card_number", reader)
            }
        }
        reader.endObject()
        return SelmeNixRequest(
            storeId = storeId ?: throw missingProperty("storeId", "store_id", reader),
            cardNumber = cardNumber ?: throw missingProperty("cardNumber", "card_number", reader)
        )
    }

    /**
     * Refuses a null request; callers wanting null output must wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: SelmeNixRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("store_id")
        stringAdapter.toJson(writer, value.storeId)
        writer.name("card_number")
        stringAdapter.toJson(writer, value.cardNumber)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(SelmeNixRequest)") }
}
