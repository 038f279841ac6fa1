/*
 * Reads and writes BarcodeSearchResponse JSON with one delegate adapter for its single product
 * key. Because product is nullable, neither a JSON null nor a missing key is an error, and both
 * leave it null.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import it.rallenex.rallenex.data.model.CartItem

class BarcodeSearchResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BarcodeSearchResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "product",
        )

    private val productAdapter: JsonAdapter<CartItem?> =
        moshi.adapter(
            CartItem::class.java,
            emptySet(),
            "product",
        )

    override fun toString(): String = "GeneratedJsonAdapter(BarcodeSearchResponse)"

    override fun fromJson(reader: JsonReader): BarcodeSearchResponse {
        reader.beginObject()
        var product: CartItem? = null
        // Any key other than product is skipped, and if product appears twice, the later value
        // wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    product =
                        productAdapter.fromJson(
                            reader,
                        )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The response is built even from {}, giving a null product.
        return BarcodeSearchResponse(
            product = product,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: BarcodeSearchResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The product key is always written, even when value.product is null; the writer decides
        // whether that null is emitted.
        writer.beginObject()
        writer.name("product")
        productAdapter.toJson(
            writer,
            value.product,
        )
        writer.endObject()
    }
}
