/*
 * Converts the saved-addresses reply to and from SavedAddressResponse, in the style of Moshi's
 * generated adapters. Reading scans the object's keys and sends the one known key, deliveries, to
 * a list adapter that was built from the Moshi instance at construction; every other key is
 * skipped. Writing emits only that key. The deliveries key must be present and non-null, or
 * parsing throws.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.address.Address

class SavedAddressResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SavedAddressResponse>() {
    /**
     * With a single key, selectName yields 0 for deliveries and -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("deliveries")

    /**
     * Each array element is parsed by Moshi's Address adapter; the list type is non-null, so a
     * JSON null is rejected in fromJson.
     */
    private val listOfAddressAdapter: JsonAdapter<List<Address>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Address::class.java
            ),
            emptySet(),
            "deliveries"
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(SavedAddressResponse)"

    override fun fromJson(reader: JsonReader): SavedAddressResponse {
        var deliveries: List<Address>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Skips the unknown name and its whole value, nested or not, so the loop
                    // resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> deliveries =
                    this.listOfAddressAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "deliveries",
                            "deliveries",
                            reader
                        )
            }
        }
        reader.endObject()
        // For example, {"deliveries": []} yields an empty list, while {} reaches this point with
        // deliveries null and throws a missing-property error.
        return SavedAddressResponse(
            deliveries =
                deliveries
                    ?: throw Util.missingProperty(
                        "deliveries",
                        "deliveries",
                        reader
                    )
        )
    }

    override fun toJson(writer: JsonWriter, value: SavedAddressResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deliveries")
        this.listOfAddressAdapter.toJson(writer, value.deliveries)
        writer.endObject()
    }
}
