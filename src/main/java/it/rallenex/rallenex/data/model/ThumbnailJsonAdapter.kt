/*
 * Converts Thumbnail values to and from JSON objects with Moshi, reading name, url and opacity key
 * by key and skipping any other key. name and opacity are required and non-null, while url may be
 * missing or null. toJson writes all three keys in that same order.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ThumbnailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Thumbnail>() {
    val options: JsonReader.Options =
        JsonReader.Options.of("name", "url", "opacity")
    val nameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    val urlAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")
    /**
     * Uses the adapter for the primitive float type, matching the non-null Float property.
     */
    val opacityAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "opacity")

    override fun fromJson(reader: JsonReader): Thumbnail {
        reader.beginObject()
        var name: String? = null
        var url: String? = null
        var opacity: Float? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key outside options returns -1, and both its name and value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    name =
                        nameAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)

                1 ->
                    url = urlAdapter.fromJson(reader)

                // A repeated opacity key overwrites the earlier value, and a JSON null is
                // rejected.
                2 ->
                    opacity =
                        opacityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("opacity", "opacity", reader)
            }
        }
        reader.endObject()

        // An object such as {"name":"a","opacity":0.5} parses with url set to null, while one
        // lacking opacity throws after the object is closed.
        return Thumbnail(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            url = url, // url is nullable, so no need for unexpectedNull or missingProperty
            opacity = opacity ?: throw Util.missingProperty("opacity", "opacity", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Thumbnail?,
    ) {
        // A null Thumbnail is refused; wrapping the adapter with nullSafe() lets null be written
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.name("opacity")
        opacityAdapter.toJson(writer, value.opacity)
        writer.endObject()
    }

    /**
     * 31 equals the label's length: 21 characters for GeneratedJsonAdapter( plus 9 for Thumbnail
     * plus the closing parenthesis.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(Thumbnail)") }
}
