/*
 * Converts SaveCartRequest to and from a JSON object whose single key, slug, maps to the Kotlin
 * property name. fromJson skips every other key and fails if slug is absent or null. toJson writes
 * just that key.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class SaveCartRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SaveCartRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("slug")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SaveCartRequest").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SaveCartRequest {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for slug is rejected here, and the error names both the property and
                // the JSON key.
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "slug", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This runs only after the whole object is consumed, so a body without slug fails at this
        // point rather than during the loop.
        return SaveCartRequest(
            name = name ?: throw Util.missingProperty("name", "slug", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: SaveCartRequest?) {
        // Callers that need to write a null value must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slug")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
