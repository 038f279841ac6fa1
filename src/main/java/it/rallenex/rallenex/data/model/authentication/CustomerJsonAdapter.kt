/*
 * Converts Customer to and from a JSON object with full_name and email keys, reading them in any
 * order and skipping unknown keys. Neither key is required: fromJson passes whatever it read,
 * possibly null, straight to the Customer constructor.
 */
package it.rallenex.rallenex.data.model.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CustomerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Customer>() {

    /**
     * Position 0 is full_name and position 1 is email, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("full_name", "email")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "fullName")

    override fun toString(): String = "GeneratedJsonAdapter(Customer)"

    override fun fromJson(reader: JsonReader): Customer {
        var fullName: String? = null
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check follows, so an absent or null full_name gives a null fullName.
                0 -> fullName = stringAdapter.fromJson(reader)
                1 -> email = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Customer(
            fullName = fullName,
            email = email
        )
    }

    override fun toJson(writer: JsonWriter, value_: Customer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("full_name")
        stringAdapter.toJson(writer, value_.fullName)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }
}
