/*
 * Converts CartPreviewImage to and from JSON with Moshi. A single String adapter reads and writes
 * both "thumbnail" and "name". fromJson skips unknown keys and rejects null or missing values.
 * toJson writes the two keys back in the same order.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [CartPreviewImage] with Moshi.
 */
class CartPreviewImageJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CartPreviewImage>() {
    /**
     * Index 0 is thumbnail and index 1 is name, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("thumbnail", "name")

    /**
     * Also used for name, since both properties are non-null Strings.
     */
    private val thumbnailAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "thumbnail")

    /**
     * The capacity of 38 is the length of "GeneratedJsonAdapter(CartPreviewImage)": 21 characters
     * plus 16 plus 1.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("CartPreviewImage").append(')')
        }

    override fun fromJson(reader: JsonReader): CartPreviewImage {
        var thumbnail: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once. If a key appears more than once, the last value
                // read wins.
                0 -> thumbnail = thumbnailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail",
                        "thumbnail", reader)
                1 -> name = thumbnailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty, with thumbnail checked before name.
        return CartPreviewImage(
            thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    /**
     * Rejects a null value outright. Callers that may pass null must wrap the adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: CartPreviewImage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("thumbnail")
        thumbnailAdapter.toJson(writer, value.thumbnail)
        writer.name("name")
        thumbnailAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
