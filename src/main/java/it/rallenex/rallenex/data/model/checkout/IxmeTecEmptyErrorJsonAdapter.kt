/*
 * Reads and writes the wrapper holding an optional list of products that cannot be changed, using
 * one sub-adapter for the not_changeable key. Parsing scans the whole object and keeps the last
 * not_changeable value it sees, and writing emits that one key.
 */
package it.rallenex.rallenex.data.model.checkout

import it.rallenex.rallenex.data.model.EmptyProductList

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Converts IxmeTecEmptyError, which has a single optional field. A missing key gives null and
 * never throws.
 */
class IxmeTecEmptyErrorJsonAdapter(moshi: Moshi) : JsonAdapter<IxmeTecEmptyError>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("not_changeable")

    private val notChangeableAdapter =
        moshi.adapter<EmptyProductList?>(
            EmptyProductList::class.java,
            emptySet(),
            "notChangeable",
        )

    override fun fromJson(reader: JsonReader): IxmeTecEmptyError {
        reader.beginObject()
        var notChangeable: EmptyProductList? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    notChangeable = notChangeableAdapter.fromJson(reader)
                }

                -1 -> {
                    // Any other key and its value are skipped, so extra fields in the payload do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IxmeTecEmptyError(
            notChangeable = notChangeable,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: IxmeTecEmptyError?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("not_changeable")
        // If notChangeable is null, whether the key shows up at all depends on the writer's
        // serializeNulls setting.
        notChangeableAdapter.toJson(writer, value.notChangeable)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(IxmeTecEmptyError)") }
}
