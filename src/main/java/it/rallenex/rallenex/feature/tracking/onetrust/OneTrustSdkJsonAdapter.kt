/*
 * Converts OneTrustSdk to and from a JSON object with SdkId and Name keys, using one shared String
 * adapter for both fields. fromJson accepts the keys in any order, skips unknown ones, and throws
 * if either key is absent or null. toJson emits SdkId, then Name.
 */
package it.rallenex.rallenex.feature.tracking.onetrust

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OneTrustSdkJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OneTrustSdk>() {
    /**
     * Position sets the selectName result: 0 for SdkId, 1 for Name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "SdkId",
            "Name",
        )

    /**
     * This adapter serves both id and name, even though it is requested with the label "id".
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    override fun fromJson(reader: JsonReader): OneTrustSdk {
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        // For {"Name":"x","Extra":1,"SdkId":"y"}, the loop fills name, skips Extra and fills id,
        // giving OneTrustSdk(id = "y", name = "x").
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "SdkId",
                            reader,
                        )
                }

                1 -> {
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name",
                            "Name",
                            reader,
                        )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the object is closed. A key that never appeared throws
        // missingProperty here, while a null value was already rejected in the loop.
        return OneTrustSdk(
            id = id ?: throw Util.missingProperty("id", "SdkId", reader),
            name = name ?: throw Util.missingProperty("name", "Name", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: OneTrustSdk?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("SdkId")
        stringAdapter.toJson(writer, value.id)
        writer.name("Name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OneTrustSdk)"
}
