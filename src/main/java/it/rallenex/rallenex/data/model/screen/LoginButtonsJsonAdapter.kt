/*
 * Reads and writes LoginButtons as a flat JSON object with four string keys. A single String
 * adapter from the given Moshi instance handles every value. fromJson fills four nullable locals
 * while scanning the keys in any order, and toJson emits google, facebook, apple and email in that
 * fixed order. The JSON names and Kotlin names are identical here, so each error call passes the
 * same name twice.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginButtonsJsonAdapter(moshi: Moshi) : JsonAdapter<LoginButtons>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "google",
        "facebook",
        "apple",
        "email",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "google",
    )

    override fun fromJson(reader: JsonReader): LoginButtons {
        var google: String? = null
        var facebook: String? = null
        var apple: String? = null
        var email: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are allowed, and the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    google = stringAdapter.fromJson(reader)
                    if (google == null) throw Util.unexpectedNull("google", "google", reader)
                }

                1 -> {
                    facebook = stringAdapter.fromJson(reader)
                    if (facebook == null) throw Util.unexpectedNull("facebook", "facebook", reader)
                }

                2 -> {
                    apple = stringAdapter.fromJson(reader)
                    if (apple == null) throw Util.unexpectedNull("apple", "apple", reader)
                }

                3 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) throw Util.unexpectedNull("email", "email", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, and only after it are absent keys reported.
        reader.endObject()

        // With {"google":"G","apple":"A"}, the first check to fail is facebook, because the
        // arguments are evaluated top to bottom.
        return LoginButtons(
            google = google ?: throw Util.missingProperty("google", "google", reader),
            facebook = facebook ?: throw Util.missingProperty("facebook", "facebook", reader),
            apple = apple ?: throw Util.missingProperty("apple", "apple", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoginButtons?) {
        // Writing null throws here instead of emitting a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("google")
        stringAdapter.toJson(writer, value_.google)

        writer.name("facebook")
        stringAdapter.toJson(writer, value_.facebook)

        writer.name("apple")
        stringAdapter.toJson(writer, value_.apple)

        writer.name("email")
        stringAdapter.toJson(writer, value_.email)

        writer.endObject()
    }

    /**
     * 34 is the exact length: 21 prefix characters, 12 for LoginButtons and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("LoginButtons").append(')')
    }
}
