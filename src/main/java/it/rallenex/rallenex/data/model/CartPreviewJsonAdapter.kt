/*
 * Converts CartPreview to and from a JSON object with the keys "title" and "product_images". The
 * constructor asks the given Moshi once for list adapters of DynamicStringComponent and
 * CartPreviewImage, and both fromJson and toJson hand each field's value to them. Reading needs
 * both keys, rejects a JSON null for either, and skips any other key.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CartPreviewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartPreview>() {

    /**
     * The position of each name is the index that selectName returns, so "title" maps to branch 0
     * and "product_images" to branch 1. Reordering these strings without changing the branches
     * swaps the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "product_images")
    private val titleAdapter: JsonAdapter<List<DynamicStringComponent>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
        emptySet(),
        "title"
    )
    private val productImagesAdapter: JsonAdapter<List<CartPreviewImage>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CartPreviewImage::class.java),
        emptySet(),
        "productImages"
    )

    override fun fromJson(reader: JsonReader): CartPreview {
        reader.beginObject()
        var title: List<DynamicStringComponent>? = null
        var productImages: List<CartPreviewImage>? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, for example "extra" in
            // {"extra":1,"title":[]}.
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value keeps the reader lined up on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = this.titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    productImages = this.productImagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productImages", "product_images", reader)
                }
            }
        }
        reader.endObject()
        // The null checks run only after the whole object has been read, so a repeated key keeps
        // its last value, and a missing key fails after endObject.
        return CartPreview(
            title ?: throw Util.missingProperty("title", "title", reader),
            productImages ?: throw Util.missingProperty("productImages", "product_images", reader)
        )
    }

    override fun toJson(writer: JsonWriter, cartPreview: CartPreview?) {
        // A null CartPreview is not written as JSON null, so callers that may pass null need the
        // nullSafe wrapper.
        val cartPreview2: CartPreview = cartPreview
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        this.titleAdapter.toJson(writer, cartPreview2.title)
        writer.name("product_images")
        this.productImagesAdapter.toJson(writer, cartPreview2.productImages)
        writer.endObject()
    }

    /**
     * The capacity of 33 is 21 for "GeneratedJsonAdapter(", 11 for "CartPreview" and 1 for ")".
     */
    override fun toString(): String =
        StringBuilder(33).append("GeneratedJsonAdapter(").append("CartPreview").append(')').toString()
}
