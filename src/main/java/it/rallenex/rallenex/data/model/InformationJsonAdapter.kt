/*
 * Reads and writes Information with Moshi's streaming API, where both fields are optional.
 * fromJson never fails on a missing or null field; it just leaves that value null. toJson writes
 * both keys even when their values are null.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InformationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Information>() {
    private val options: JsonReader.Options = JsonReader.Options.of("is_last_page", "alert")

    /**
     * javaObjectType asks for the boxed Boolean adapter, which can yield null; e.g.
     * "is_last_page": null gives isLastPage = null.
     */
    private val isLastPageAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType,
            emptySet(),
            "isLastPage",
        )

    private val alertAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "alert",
        )

    override fun fromJson(reader: JsonReader): Information {
        var isLastPage: Boolean? = null
        var alert: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any other key is skipped name first, then value, because selectName returns
                    // -1 without consuming the name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> isLastPage = isLastPageAdapter.fromJson(reader)
                1 -> alert = alertAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // There are no missing-property checks here, so {} yields Information(null, null).
        return Information(
            isLastPage = isLastPage,
            alert = alert,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Information?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("is_last_page")
        isLastPageAdapter.toJson(
            writer,
            value_.isLastPage,
        )
        writer.name("alert")
        alertAdapter.toJson(
            writer,
            value_.alert,
        )
        writer.endObject()
    }

    /**
     * The capacity of 33 is 21 for the prefix, 11 for Information and 1 for the bracket.
     */
    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(").append("Information").append(')')
        }
}
