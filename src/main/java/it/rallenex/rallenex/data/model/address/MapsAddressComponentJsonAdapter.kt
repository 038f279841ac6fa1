/*
 * Reads and writes MapsAddressComponent as JSON, using one adapter per field from the given Moshi
 * instance. fromJson walks the object's keys, keeps the last value of each known key and skips
 * unknown ones, then builds the component. long_name and types must be present and non-null, while
 * short_name may be absent or null. toJson writes the three keys in a fixed order.
 */
package it.rallenex.rallenex.data.model.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MapsAddressComponentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MapsAddressComponent>() {

    /**
     * Indices 0, 1 and 2 are the cases in fromJson, so the order of these names must match those
     * branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("long_name", "short_name", "types")

    private val longNameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "longName")

    private val shortNameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "shortName")

    /**
     * Types.newParameterizedType describes List<String>, so Moshi supplies a list adapter whose
     * elements use the String adapter.
     */
    private val typesAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "types"
        )

    override fun fromJson(reader: JsonReader): MapsAddressComponent {

        var longName: String? = null
        var shortName: String? = null
        var types: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    longName = longNameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("longName", "long_name", reader)
                }

                1 -> {
                    // There is no null check here: an explicit null and a missing key both leave
                    // shortName null.
                    shortName = shortNameAdapter.fromJson(reader)
                }

                2 -> {
                    types = typesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("types_", "types", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: {"long_name":"Roma","types":[]} gives a null shortName and an empty types list,
        // while omitting types throws missingProperty.
        return MapsAddressComponent(
            longName = longName
                ?: throw Util.missingProperty("longName", "long_name", reader),
            shortName = shortName,
            types = types
                ?: throw Util.missingProperty("types_", "types", reader)
        )
    }

    override fun toJson(writer: JsonWriter, component: MapsAddressComponent?) {
        if (component == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("long_name")
        longNameAdapter.toJson(writer, component.longName)

        writer.name("short_name")
        shortNameAdapter.toJson(writer, component.shortName)

        writer.name("types")
        typesAdapter.toJson(writer, component.types)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MapsAddressComponent)"
    }
}
