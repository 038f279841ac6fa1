/*
 * Reads and writes SaveClaimNotesRequest as a JSON object with the keys reason, quantity and note.
 * Moshi supplies three adapters once at construction: a non-null string adapter for reason, a
 * nullable Double adapter for quantity and a nullable string adapter for note. fromJson requires
 * reason to be present and non-null and leaves the other two fields null when they are absent.
 * toJson writes all three names in a fixed order.
 */
package it.rallenex.rallenex.data.model.claim

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SaveClaimNotesRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SaveClaimNotesRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "reason", "quantity", "note"
    )
    /**
     * This adapter is kept separate from the nullable one used for note because the two fields
     * follow different null rules.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "reason"
    )
    /**
     * javaObjectType asks for the boxed Double, whose adapter allows null, so a JSON null quantity
     * reads as null instead of failing.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(), "quantity"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "note"
    )

    override fun fromJson(reader: JsonReader): SaveClaimNotesRequest {
        var reason: String? = null
        var quantity: Double? = null
        var note: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null reason throws here at once; an absent reason is caught only when the
                // request is built.
                0 -> reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "reason", "reason", reader
                )
                1 -> quantity = nullableDoubleAdapter.fromJson(reader)
                2 -> note = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SaveClaimNotesRequest(
            reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
            quantity = quantity,
            note = note
        )
    }

    override fun toJson(writer: JsonWriter, value: SaveClaimNotesRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        // Example: SaveClaimNotesRequest("damaged", 2.0, null) writes reason "damaged" and
        // quantity 2.0, then note either as JSON null or not at all, depending on the writer's
        // serializeNulls setting.
        stringAdapter.toJson(writer, value.reason)
        writer.name("quantity")
        nullableDoubleAdapter.toJson(writer, value.quantity)
        writer.name("note")
        nullableStringAdapter.toJson(writer, value.note)
        writer.endObject()
    }

    /**
     * Capacity 43 is the exact length of the result: 21 characters for the prefix, 21 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SaveClaimNotesRequest").append(')')
    }
}
