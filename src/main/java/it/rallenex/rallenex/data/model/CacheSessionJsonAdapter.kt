/*
 * Converts CacheSession to and from a JSON object that holds two endpoint lists under
 * with_force_update and without_force_update. A single shared adapter parses and writes both
 * lists. Parsing accepts the keys in any order and skips unknown keys. It fails unless both keys
 * are present and non-null.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.model.Endpoint

class CacheSessionJsonAdapter(moshi: Moshi) : JsonAdapter<CacheSession>() {
    val options: JsonReader.Options = JsonReader.Options.of("with_force_update", "without_force_update")
    val endpointListAdapter: JsonAdapter<List<Endpoint>> = moshi.adapter<List<Endpoint>>(Types.newParameterizedType(List::class.java, Endpoint::class.java), emptySet(), "withForceUpdate")

    override fun fromJson(reader: JsonReader): CacheSession {
        reader.beginObject()
        var withForceUpdate: List<Endpoint>? = null
        var withoutForceUpdate: List<Endpoint>? = null
        while (reader.hasNext()) {
            // Index 0 maps to with_force_update and 1 to without_force_update, matching the order
            // in options. -1 means the key is neither of them.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> withForceUpdate = endpointListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("withForceUpdate", "with_force_update", reader)
                1 -> withoutForceUpdate = endpointListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("withoutForceUpdate", "without_force_update", reader)
            }
        }
        reader.endObject()
        // If, for example, only with_force_update was present, withoutForceUpdate is still null
        // here and missingProperty throws.
        return CacheSession(
            withForceUpdate = withForceUpdate ?: throw Util.missingProperty("withForceUpdate", "with_force_update", reader),
            withoutForceUpdate = withoutForceUpdate ?: throw Util.missingProperty("withoutForceUpdate", "without_force_update", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CacheSession?) {
        // A nullable value must go through a nullSafe() wrapper. That wrapper writes the null
        // itself and does not pass null down to this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("with_force_update")
        endpointListAdapter.toJson(writer, value_.withForceUpdate)
        writer.name("without_force_update")
        endpointListAdapter.toJson(writer, value_.withoutForceUpdate)
        writer.endObject()
    }

    /**
     * 34 characters: 21 for the prefix, 12 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CacheSession").append(')')
    }
}
