/*
 * Parses and serializes ClaimNotesResponse, delegating each of its four properties to an adapter
 * that Moshi supplies at construction. fromJson walks the object's keys in any order into nullable
 * locals and builds the response only after endObject. quantity, note and submit_button may be
 * absent or null, but header must be present and non-null. toJson writes the four names in a fixed
 * order and hands each nested object to its own adapter.
 */
package it.rallenex.rallenex.data.model.claim

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.Button

class ClaimNotesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClaimNotesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "header", "quantity", "note", "submit_button"
    )
    private val claimHeaderAdapter: JsonAdapter<ClaimHeader> = moshi.adapter(
        ClaimHeader::class.java, emptySet(), "header"
    )
    private val nullableClaimNotesQuantityAdapter: JsonAdapter<ClaimNotesQuantity?> = moshi.adapter(
        ClaimNotesQuantity::class.java, emptySet(), "quantity"
    )
    private val nullableClaimNoteAdapter: JsonAdapter<ClaimNote?> = moshi.adapter(
        ClaimNote::class.java, emptySet(), "note"
    )
    private val nullableButtonAdapter: JsonAdapter<Button?> = moshi.adapter(
        Button::class.java, emptySet(), "submitButton"
    )

    override fun fromJson(reader: JsonReader): ClaimNotesResponse {
        // The local is nullable even though the property is not, so the loop can tell "not seen
        // yet" apart from a value that was read; that check happens after the loop.
        var header: ClaimHeader? = null
        var quantity: ClaimNotesQuantity? = null
        var note: ClaimNote? = null
        var submitButton: Button? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "header": null fails here at once, while a header that is absent is
                // caught only after the object has been fully read.
                0 -> header = claimHeaderAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "header_", "header", reader
                )
                1 -> quantity = nullableClaimNotesQuantityAdapter.fromJson(reader)
                2 -> note = nullableClaimNoteAdapter.fromJson(reader)
                3 -> submitButton = nullableButtonAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"quantity":null} reads quantity as null, but construction then throws a
        // missing-property error because header never arrived.
        return ClaimNotesResponse(
            header = header ?: throw Util.missingProperty("header_", "header", reader),
            quantity = quantity,
            note = note,
            submitButton = submitButton
        )
    }

    override fun toJson(writer: JsonWriter, value: ClaimNotesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        claimHeaderAdapter.toJson(writer, value.header)
        writer.name("quantity")
        nullableClaimNotesQuantityAdapter.toJson(writer, value.quantity)
        writer.name("note")
        nullableClaimNoteAdapter.toJson(writer, value.note)
        // Only the JSON key is snake_case; the property it holds is submitButton.
        writer.name("submit_button")
        nullableButtonAdapter.toJson(writer, value.submitButton)
        writer.endObject()
    }

    /**
     * Capacity 40 is the exact length of the result: 21 characters for the prefix, 18 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ClaimNotesResponse").append(')')
    }
}
