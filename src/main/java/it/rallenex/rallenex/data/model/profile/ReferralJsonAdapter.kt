/*
 * Converts the top-level Referral object: a Header from the header key and a ReferralContent from
 * the content key, each through an adapter that Moshi supplies. The content adapter resolves to
 * ReferralContentJsonAdapter through @JsonClass, so parsing one Referral walks down through the
 * header, form and share adapters in turn.
 */
package it.rallenex.rallenex.data.model.profile

import it.rallenex.rallenex.data.model.Header
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReferralJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Referral>() {
    /**
     * selectName returns 0 for header and 1 for content, which matches the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header", "content")

    private val headerAdapter: JsonAdapter<Header> = moshi.adapter(Header::class.java, emptySet(), "header")

    private val contentAdapter: JsonAdapter<ReferralContent> = moshi.adapter(ReferralContent::class.java, emptySet(), "content")

    override fun toString(): String = buildString(capacity = 30) {
        append("GeneratedJsonAdapter").append('(').append("Referral").append(')')
    }

    override fun fromJson(reader: JsonReader): Referral {
        var _header: Header? = null
        var _content: ReferralContent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order. For {"content":..,"header":..} the loop fills _content
            // first, then _header.
            when (reader.selectName(options)) {
                0 -> {
                    _header = headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_", "header", reader)
                }
                1 -> {
                    _content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "content",
                        "content",
                        reader,
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are mandatory. An absent key throws here through missingProperty, and a null
        // value already threw through unexpectedNull.
        val header_ = _header ?: throw Util.missingProperty("header_", "header", reader)
        val content = _content ?: throw Util.missingProperty("content", "content", reader)
        return Referral(
            header = header_,
            content = content
        )
    }

    /**
     * Writes header before content, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, value_: Referral?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        headerAdapter.toJson(writer, value_.header)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
