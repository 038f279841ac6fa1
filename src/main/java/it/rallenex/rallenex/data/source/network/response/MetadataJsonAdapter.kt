/*
 * Reads and writes Metadata as a JSON object, hands the pagination key to the Pagination adapter
 * Moshi supplies, and skips any other key.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MetadataJsonAdapter(moshi: Moshi) : JsonAdapter<Metadata>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pagination")
    private val paginationAdapter: JsonAdapter<Pagination?> = moshi.adapter(
        Pagination::class.java,
        emptySet(), "pagination"
    )

    override fun fromJson(reader: JsonReader): Metadata {
        reader.beginObject()
        var pagination: Pagination? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here because pagination is nullable, so an explicit null
                // and an absent key both leave the field null.
                0 -> pagination = paginationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This never throws for missing keys, so an empty object {} yields Metadata(pagination =
        // null).
        return Metadata(
            pagination = pagination
        )
    }

    override fun toJson(writer: JsonWriter, value_: Metadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.apply {
            beginObject()
            // The pagination key is written even when the value is null, and null handling is left
            // to the adapter and the writer.
            name("pagination")
            paginationAdapter.toJson(this, value_.pagination)
            endObject()
        }
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Metadata").append(')')
    }
}
