/*
 * Converts Tracking to and from JSON with Moshi, mapping event_name and data and skipping any
 * other key. fromJson collects the fields in any order and only then builds the object, so a
 * missing event name is reported only after the whole object has been read. isConsumed is never
 * read or written by this adapter.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class TrackingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Tracking>() {
    /**
     * selectName returns an index into these names, and the numbered branches in fromJson rely on
     * that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_name", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "eventName")

    private val mapAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java, Any::class.java), emptySet(), "data")

    /**
     * 30 is exactly the length of the resulting text.
     */
    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Tracking").append(')')
    }

    public override fun fromJson(reader: JsonReader): Tracking {
        var eventName: String? = null
        var data: Map<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null event_name fails at once; a repeated key overwrites the
                // earlier value.
                0 -> eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName",
                    "event_name", reader)

                1 -> data = mapAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Tracking(
            eventName = eventName ?: throw Util.missingProperty("eventName", "event_name", reader),
            data = data
        )
    }

    /**
     * Writes event_name and then data in a fixed order, whatever order the input used.
     */
    public override fun toJson(writer: JsonWriter, value_: Tracking?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_name")
        stringAdapter.toJson(writer, value_.eventName)
        writer.name("data")
        mapAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
