/*
 * Converts the JSON object of a save-address reply to and from SaveAddressResponse by hand, in the
 * style of Moshi's generated adapters. Reading walks the object's keys once and matches each
 * against a fixed options table. It hands each known value to a nested adapter that was taken from
 * the Moshi instance at construction. Writing emits both keys in a fixed order. The address key is
 * required and may not be null, while tracking is optional and nullable.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.Tracking
import it.rallenex.rallenex.data.model.address.SaveAddress

class SaveAddressResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SaveAddressResponse>() {
    /**
     * The key order fixes the indices that selectName returns: 0 for address, 1 for tracking and
     * -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("address", "tracking")

    private val address: JsonAdapter<SaveAddress> =
        moshi.adapter(
            SaveAddress::class.java,
            emptySet(),
            "address"
        )

    /**
     * Built for the parameterized type List<Tracking>, so each element goes through Moshi's
     * Tracking adapter; it is typed nullable so a JSON null for tracking stays null.
     */
    private val nullableListOfTrackingAdapter: JsonAdapter<List<Tracking>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Tracking::class.java
            ),
            emptySet(),
            "tracking"
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(SaveAddressResponse)"

    override fun fromJson(reader: JsonReader): SaveAddressResponse {
        var address: SaveAddress? = null
        var tracking: List<Tracking>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key is skipped, name and value together, so extra fields in the
                    // reply don't fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null here throws at once, while a missing key is only caught after the
                // loop; a repeated key overwrites the earlier value.
                0 -> address =
                    this.address.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "address",
                            "address",
                            reader
                        )

                1 -> tracking =
                    this.nullableListOfTrackingAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SaveAddressResponse(
            address =
                address
                    ?: throw Util.missingProperty(
                        "address",
                        "address",
                        reader
                    ),
            tracking = tracking,
        )
    }

    override fun toJson(writer: JsonWriter, value: SaveAddressResponse?) {
        // A null value is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        this.address.toJson(writer, value.address)
        writer.name("tracking")
        this.nullableListOfTrackingAdapter.toJson(writer, value.tracking)
        writer.endObject()
    }
}
