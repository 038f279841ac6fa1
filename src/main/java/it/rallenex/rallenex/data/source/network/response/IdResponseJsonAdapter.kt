/*
 * Reads and writes IdResponse as a JSON object whose only handled key is id, and ignores any other
 * keys on input.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IdResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IdResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    override fun fromJson(reader: JsonReader): IdResponse {
        reader.beginObject()
        var id: String? = null
        while (reader.hasNext()) {
            // selectName returns the index of a matching name in options, or -1 for any other
            // name; a repeated id key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing id throws missingProperty, and an explicit null id already threw
        // unexpectedNull, so the result always carries a non-null string.
        return IdResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IdResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output is always a one-key object, for example {"id":"a1"}.
        writer.apply {
            beginObject()
            name("id")
            stringAdapter.toJson(this, value_.id)
            endObject()
        }
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("IdResponse").append(')')
    }
}
