/*
 * Converts ClaimThankYouResponse to and from a JSON object with the keys header, title, body and
 * button. The constructor fetches one adapter per value type from Moshi, and both directions reuse
 * them. fromJson reads keys in any order, skips unknown ones and enforces a single rule: header
 * must appear and must not be null. The other three fields default to null. toJson refuses a null
 * response and writes all four names in a fixed order.
 */
package it.rallenex.rallenex.data.model.claim

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.Button

class ClaimThankYouResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClaimThankYouResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "header", "title", "body", "button"
    )
    private val claimHeaderAdapter: JsonAdapter<ClaimHeader> = moshi.adapter(
        ClaimHeader::class.java, emptySet(), "header"
    )
    /**
     * One nullable string adapter serves both title and body.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )
    private val nullableButtonAdapter: JsonAdapter<Button?> = moshi.adapter(
        Button::class.java, emptySet(), "button"
    )

    override fun fromJson(reader: JsonReader): ClaimThankYouResponse {
        var header: ClaimHeader? = null
        var title: String? = null
        var body: String? = null
        var button: Button? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null header throws immediately here; leaving the key out instead passes
                // the loop and fails at construction below.
                0 -> header = claimHeaderAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "header_", "header", reader
                )
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> body = nullableStringAdapter.fromJson(reader)
                3 -> button = nullableButtonAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"title":"Thanks"} fills title, but header is still null here, so a
        // missing-property error is thrown instead of returning a partial response.
        return ClaimThankYouResponse(
            header = header ?: throw Util.missingProperty("header_", "header", reader),
            title = title,
            body = body,
            button = button
        )
    }

    override fun toJson(writer: JsonWriter, value: ClaimThankYouResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        claimHeaderAdapter.toJson(writer, value.header)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value.body)
        // A null button goes through the nullable adapter, so it is written as JSON null or has
        // its name omitted, depending on the writer's serializeNulls setting.
        writer.name("button")
        nullableButtonAdapter.toJson(writer, value.button)
        writer.endObject()
    }

    /**
     * Capacity 43 is the exact length of the result: 21 characters for the prefix, 21 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ClaimThankYouResponse").append(')')
    }
}
