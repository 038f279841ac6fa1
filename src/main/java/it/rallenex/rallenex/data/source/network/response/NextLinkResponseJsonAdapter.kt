/*
 * Reads and writes NextLinkResponse as a JSON object with keys next_link and tracking. Reading
 * collects both keys in any order, skips unknown keys and requires only next_link. The tracking
 * list is decoded by the List<Tracking> adapter Moshi supplies, and it may be absent or null.
 */
package it.rallenex.rallenex.data.source.network.response

import it.rallenex.rallenex.data.model.Tracking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NextLinkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NextLinkResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("next_link", "tracking")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "nextLink"
    )
    /**
     * Types.newParameterizedType builds List<Tracking> at runtime, so Moshi picks a list adapter
     * whose elements go through the Tracking adapter.
     */
    private val trackingListAdapter: JsonAdapter<List<Tracking>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Tracking::class.java
        ),
        emptySet(), "tracking"
    )

    override fun fromJson(reader: JsonReader): NextLinkResponse {
        reader.beginObject()
        var nextLink: String? = null
        var tracking: List<Tracking>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both the property name nextLink and the JSON name next_link are passed, so the
                // exception message can name either one.
                0 -> nextLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "nextLink",
                    "next_link", reader
                )

                // tracking keeps null and an empty array distinct: JSON null gives a null list,
                // while [] gives an empty list.
                1 -> tracking = trackingListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"tracking":[]} on its own fails here with missingProperty, because
        // next_link never arrived.
        return NextLinkResponse(
            nextLink = nextLink ?: throw Util.missingProperty(
                "nextLink",
                "next_link", reader
            ),
            tracking = tracking,
        )
    }

    override fun toJson(writer: JsonWriter, value_: NextLinkResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.apply {
            beginObject()
            name("next_link")
            stringAdapter.toJson(this, value_.nextLink)
            name("tracking")
            trackingListAdapter.toJson(this, value_.tracking)
            endObject()
        }
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("NextLinkResponse").append(')')
    }
}
