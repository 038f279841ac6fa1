/*
 * Converts a StoreScreen to and from a JSON object whose only key is search_placeholder, using a
 * String adapter taken from the Moshi instance. fromJson matches keys through the precomputed
 * options table, skips every other key, and builds the screen only after the closing brace. A JSON
 * null for search_placeholder is rejected as soon as it is read, and an absent key is rejected
 * after the object ends. toJson always writes exactly that one key.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class StoreScreenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoreScreen>() {
    /**
     * Index 0 in the selectName branches below refers to this single entry.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("search_placeholder")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "searchPlaceholder"
    )

    /**
     * Capacity 33 is the exact length of the appended text: 21 characters for the prefix and
     * opening bracket, 11 for StoreScreen, and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(capacity = 33) {
        append("GeneratedJsonAdapter(StoreScreen)")
    }

    override fun fromJson(reader: JsonReader): StoreScreen {
        var searchPlaceholder: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    searchPlaceholder =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "searchPlaceholder",
                            "search_placeholder",
                            reader
                        )
                }

                -1 -> {
                    // selectName returns -1 without consuming the name, so both the name and its
                    // value are skipped; for {"search_placeholder":"x","extra":1} the extra key is
                    // simply dropped.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }

        reader.endObject()

        return StoreScreen(
            searchPlaceholder = searchPlaceholder
                ?: throw missingProperty(
                    "searchPlaceholder",
                    "search_placeholder",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value_: StoreScreen?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.apply {
            beginObject()
            name("search_placeholder")
            stringAdapter.toJson(writer, value_.searchPlaceholder)
            endObject()
        }
    }

}
