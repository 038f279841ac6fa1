/*
 * Converts CachePersistent to and from a JSON object with the keys duration_hours,
 * with_force_update and without_force_update. fromJson reads the keys in any order into nullable
 * locals and requires every key before it constructs the object after endObject. toJson writes the
 * keys back in a fixed order.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.model.Endpoint

class CachePersistentJsonAdapter(moshi: Moshi) : JsonAdapter<CachePersistent>() {
    val options: JsonReader.Options = JsonReader.Options.of("duration_hours", "with_force_update", "without_force_update")
    val durationHoursAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "durationHours")
    /**
     * Both list properties share this one adapter because they have the same element type. The
     * parameterised type is needed because List::class.java alone would lose the Endpoint element
     * type to erasure.
     */
    val endpointListAdapter: JsonAdapter<List<Endpoint>> = moshi.adapter<List<Endpoint>>(Types.newParameterizedType(List::class.java, Endpoint::class.java), emptySet(), "withForceUpdate")

    override fun fromJson(reader: JsonReader): CachePersistent {
        reader.beginObject()
        var durationHours: Long? = null
        var withForceUpdate: List<Endpoint>? = null
        var withoutForceUpdate: List<Endpoint>? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key whose name
            // is still unread, so skipName must run before skipValue.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> durationHours = durationHoursAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("durationHours", "duration_hours", reader)
                1 -> withForceUpdate = endpointListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("withForceUpdate", "with_force_update", reader)
                // An explicit JSON null for either list stops parsing with an exception instead of
                // producing an empty list.
                2 -> withoutForceUpdate = endpointListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("withoutForceUpdate", "without_force_update", reader)
            }
        }
        reader.endObject()
        // Missing keys leave their locals null. The first missing key, in argument order, is the
        // one reported by missingProperty.
        return CachePersistent(
            durationHours = durationHours ?: throw Util.missingProperty("durationHours", "duration_hours", reader),
            withForceUpdate = withForceUpdate ?: throw Util.missingProperty("withForceUpdate", "with_force_update", reader),
            withoutForceUpdate = withoutForceUpdate ?: throw Util.missingProperty("withoutForceUpdate", "without_force_update", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CachePersistent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("duration_hours")
        durationHoursAdapter.toJson(writer, value_.durationHours)
        writer.name("with_force_update")
        endpointListAdapter.toJson(writer, value_.withForceUpdate)
        writer.name("without_force_update")
        endpointListAdapter.toJson(writer, value_.withoutForceUpdate)
        writer.endObject()
    }

    /**
     * 37 is the result's length: 21 for the prefix, 15 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CachePersistent").append(')')
    }
}
