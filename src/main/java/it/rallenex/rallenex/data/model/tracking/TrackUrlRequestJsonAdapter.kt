/*
 * Converts TrackUrlRequest to and from a JSON object whose single required key is url. fromJson
 * scans every key, keeps url and skips the rest. toJson writes exactly one url entry.
 */
package it.rallenex.rallenex.data.model.tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrackUrlRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TrackUrlRequest>() {

    /**
     * selectName returns index 0 for url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url")
    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): TrackUrlRequest {
        var url: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for url fails at once, and a repeated url key overwrites the
                // earlier value.
                0 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown keys return -1 and are skipped together with their values, so extra
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return TrackUrlRequest(
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TrackUrlRequest?) {
        // A null request is rejected, so callers need nullSafe() to write one.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("TrackUrlRequest").append(')')
    }
}
