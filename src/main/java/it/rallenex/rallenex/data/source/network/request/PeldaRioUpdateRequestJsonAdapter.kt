/*
 * Moshi adapter for PeldaRioUpdateRequest: fromJson collects id and quantity in any key order,
 * skipping other keys, then builds the object directly, and toJson writes both fields. No mask or
 * reflection is needed because both properties are required.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PeldaRioUpdateRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<PeldaRioUpdateRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "quantity")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The primitive double type matches the non-null quantity property.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "quantity")

    override fun fromJson(reader: JsonReader): PeldaRioUpdateRequest {
        reader.beginObject()
        var id: String? = null
        var quantity: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id throws at once; a repeated key overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
                1 -> quantity = doubleAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("quantity", "quantity", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty, so an object holding only id fails on
        // quantity.
        return PeldaRioUpdateRequest(
            id = id ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
            quantity = quantity ?: throw com.squareup.moshi.internal.Util.missingProperty("quantity", "quantity", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PeldaRioUpdateRequest?) {
        // Only non-null values are written; wrap the adapter with nullSafe() to accept null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("quantity")
        doubleAdapter.toJson(writer, value.quantity)
        writer.endObject()
    }

    /**
     * 53 is only a starting capacity; the built text is 43 characters.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("PeldaRioUpdateRequest").append(')')
    }
}
