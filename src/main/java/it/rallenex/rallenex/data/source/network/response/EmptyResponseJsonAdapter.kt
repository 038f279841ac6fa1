/*
 * Reads any JSON object into a new EmptyResponse, discarding all of its keys, and writes a
 * response back as an empty object.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmptyResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmptyResponse?>() {

    /**
     * An empty option table makes selectName return -1 for every key, so each pair takes the skip
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()


    override fun fromJson(reader: JsonReader): EmptyResponse {
        // Input such as [] fails at beginObject, while {"a":1} yields an EmptyResponse.
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return EmptyResponse()
    }

    override fun toJson(writer: JsonWriter, value: EmptyResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EmptyResponse)"
    }
}
