/*
 * Reads and writes OrderIds as a JSON object with the two string keys id and s24_id, both
 * required. Reading accepts them in any order and skips other keys, and writing emits id first,
 * then s24_id.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderIdsJsonAdapter(moshi: Moshi) : JsonAdapter<OrderIds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "s24_id")
    /**
     * One String adapter serves both keys, since they share the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    override fun fromJson(reader: JsonReader): OrderIds {
        reader.beginObject()
        var id: String? = null
        var s24Id: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // Each key is checked on its own; for example, {"id":"7","s24_id":null} fails here
                // with unexpectedNull naming s24Id and s24_id.
                1 -> s24Id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("s24Id", "s24_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id is checked before s24Id, so when both keys are absent the exception names id.
        return OrderIds(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            s24Id = s24Id ?: throw Util.missingProperty("s24Id", "s24_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderIds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.apply {
            beginObject()
            name("id")
            stringAdapter.toJson(this, value_.id)
            name("s24_id")
            stringAdapter.toJson(this, value_.s24Id)
            endObject()
        }
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("OrderIds").append(')')
    }
}
