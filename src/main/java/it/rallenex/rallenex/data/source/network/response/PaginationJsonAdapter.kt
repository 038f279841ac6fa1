/*
 * Reads and writes Pagination as a JSON object with keys skip, take and next. skip and take go
 * through the primitive int adapter and must be present and non-null, while next uses the boxed
 * Integer adapter so that null is allowed. Unknown keys are skipped on reading.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaginationJsonAdapter(moshi: Moshi) : JsonAdapter<Pagination>() {
    private val options: JsonReader.Options = JsonReader.Options.of("skip", "take", "next")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "skip"
    )
    /**
     * Int::class.javaObjectType asks Moshi for the java.lang.Integer adapter, which accepts JSON
     * null, unlike the int adapter above.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "next"
    )

    override fun fromJson(reader: JsonReader): Pagination {
        reader.beginObject()
        var skip: Int? = null
        var take: Int? = null
        var next: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, "skip":null throws unexpectedNull straight away, while a missing
                // skip is caught only after the object ends.
                0 -> skip = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skip", "skip", reader)
                1 -> take = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("take", "take", reader)
                2 -> next = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // skip is checked before take, so {"next":3} reports skip as missing; next stays null when
        // its key is absent.
        return Pagination(
            skip = skip ?: throw Util.missingProperty("skip", "skip", reader),
            take = take ?: throw Util.missingProperty("take", "take", reader),
            next = next,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Pagination?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are always written, in the order skip, take, next.
        writer.apply {
            beginObject()
            name("skip")
            intAdapter.toJson(this, value_.skip)
            name("take")
            intAdapter.toJson(this, value_.take)
            name("next")
            nullableIntAdapter.toJson(this, value_.next)
            endObject()
        }
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Pagination").append(')')
    }
}
