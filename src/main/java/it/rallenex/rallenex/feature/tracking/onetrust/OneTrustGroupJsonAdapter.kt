/*
 * Reads and writes OneTrustGroup as a JSON object with Moshi, mapping CustomGroupId to id and
 * FirstPartyCookies to a list of OneTrustSdk. fromJson accepts the keys in any order and skips
 * unknown ones. Both fields must end up non-null or it throws. toJson writes CustomGroupId first,
 * then FirstPartyCookies.
 */
package it.rallenex.rallenex.feature.tracking.onetrust

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OneTrustGroupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OneTrustGroup>() {
    /**
     * The position of each name fixes what selectName returns: 0 for CustomGroupId, 1 for
     * FirstPartyCookies, and -1 for anything else.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "CustomGroupId",
            "FirstPartyCookies",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * The element type comes from the Moshi instance, so each list item is parsed by whatever
     * adapter that instance supplies for OneTrustSdk.
     */
    private val oneTrustSdksAdapter: JsonAdapter<List<OneTrustSdk>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                OneTrustSdk::class.java,
            ),
            emptySet(),
            "oneTrustSdks",
        )

    override fun fromJson(reader: JsonReader): OneTrustGroup {
        var id: String? = null
        var oneTrustSdks: List<OneTrustSdk>? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, so two CustomGroupId entries leave the last
        // one in id.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "CustomGroupId",
                            reader,
                        )
                }

                1 -> {
                    oneTrustSdks =
                        oneTrustSdksAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "oneTrustSdks",
                                "FirstPartyCookies",
                                reader,
                            )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are skipped so the reader lands on the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit JSON null already threw unexpectedNull inside the loop. Here a key that
        // never appeared throws missingProperty, after the whole object has been consumed.
        return OneTrustGroup(
            id = id ?: throw Util.missingProperty("id", "CustomGroupId", reader),
            oneTrustSdks = oneTrustSdks ?: throw Util.missingProperty("oneTrustSdks", "FirstPartyCookies", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: OneTrustGroup?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CustomGroupId")
        stringAdapter.toJson(writer, value.id)
        writer.name("FirstPartyCookies")
        oneTrustSdksAdapter.toJson(writer, value.oneTrustSdks)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OneTrustGroup)"
}
