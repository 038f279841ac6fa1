/*
 * Converts ZenviRenRequest to and from a JSON object with the keys email and missing_postal_code,
 * both read as non-null strings. fromJson collects the keys in any order and skips unknown ones.
 * It builds the object only after the closing brace has been consumed. toJson writes both keys in
 * a fixed order, and a single String adapter from Moshi serves both fields.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class ZenviRenRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ZenviRenRequest>() {
    /**
     * Index 0 is email and index 1 is missing_postal_code, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email",
        "missing_postal_code",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "email",
    )

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ZenviRenRequest").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ZenviRenRequest {
        var email: String? = null
        var missingPostalCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("email", "email", reader)
                // The value is read as a required string, so a JSON null is rejected rather than
                // stored.
                1 -> missingPostalCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("missingPostalCode", "missing_postal_code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A required key that never appeared triggers missingProperty, and email is checked first,
        // so a body missing both keys reports email.
        return ZenviRenRequest(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            missingPostalCode = missingPostalCode
                ?: throw Util.missingProperty("missingPostalCode", "missing_postal_code", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ZenviRenRequest?) {
        // Callers that need to write a null value must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("missing_postal_code")
        stringAdapter.toJson(writer, value.missingPostalCode)
        writer.endObject()
    }
}
