/*
 * Reads and writes ReferralHeader as a JSON object with a single required key, title, whose list
 * is handled by Moshi's List<DynamicStringComponent> adapter. It uses the same read loop as
 * ReferralFormJsonAdapter: unknown keys are skipped, and a null or absent title throws.
 */
package it.rallenex.rallenex.data.model.profile

import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReferralHeaderJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReferralHeader>() {
    /**
     * Index 0 in these options corresponds to the when branch that fills _title.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title")

    private val titleAdapter: JsonAdapter<List<DynamicStringComponent>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DynamicStringComponent::class.java
            ),
            emptySet(),
            "title"
        )

    /**
     * The capacity is the exact label length: 20 + 1 + 14 + 1 = 36 characters.
     */
    override fun toString(): String = buildString(capacity = 36) {
        append("GeneratedJsonAdapter").append('(').append("ReferralHeader").append(')')
    }

    override fun fromJson(reader: JsonReader): ReferralHeader {
        var _title: List<DynamicStringComponent>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader,
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Duplicate title keys leave the last value. The check below fails only when no title was
        // seen at all.
        reader.endObject()
        val title = _title ?: throw Util.missingProperty("title", "title", reader)
        return ReferralHeader(
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReferralHeader?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always has the form {"title":[...]}, even when the list is empty.
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
