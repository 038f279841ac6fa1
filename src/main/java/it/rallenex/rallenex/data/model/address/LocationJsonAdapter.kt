/*
 * Reads and writes Location as a JSON object with numeric "lat" and "lng" keys, using one double
 * adapter for both. Reading ignores any other key and requires both keys to be present with
 * non-null values.
 */
package it.rallenex.rallenex.data.model.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Location>() {

    /**
     * Each name's index here is the branch number in fromJson's when, so reordering the names
     * would swap lat and lng.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(java.lang.Double.TYPE, emptySet(), "lat")

    override fun fromJson(reader: JsonReader): Location {
        var lat: Double? = null
        var lng: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here with unexpectedNull, while a key that is missing
                // altogether fails below with missingProperty; e.g. {"lat": 1.5} throws for lng.
                0 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
                1 -> lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Location(
            lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
            lng = lng ?: throw Util.missingProperty("lng", "lng", reader)
        )
    }

    /**
     * Writes both keys every time, in the order lat, lng.
     */
    override fun toJson(writer: JsonWriter, value: Location?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat.toDouble())
        writer.name("lng")
        doubleAdapter.toJson(writer, value.lng.toDouble())
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Location)"
    }
}
