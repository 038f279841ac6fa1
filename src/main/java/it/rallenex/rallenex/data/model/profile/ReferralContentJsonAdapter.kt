/*
 * Converts ReferralContent to and from a JSON object by passing each of its three fields to a
 * nested adapter that it gets from the Moshi instance at construction. fromJson collects the
 * fields into nullable locals in whatever order the keys appear, then checks that all three were
 * present. toJson writes them back in a fixed order under their JSON keys. Moshi finds this
 * adapter through its name, which matches the @JsonClass annotation on ReferralContent.
 */
package it.rallenex.rallenex.data.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReferralContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReferralContent>() {

    /**
     * The positions here are the indices that selectName returns, so reordering them means
     * reordering the when branches in fromJson too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "header",
        "referral_form",
        "share"
    )

    private val headerAdapter: JsonAdapter<ReferralHeader> = moshi.adapter(
        ReferralHeader::class.java,
        emptySet(),
        "header"
    )

    private val formAdapter: JsonAdapter<ReferralForm> = moshi.adapter(
        ReferralForm::class.java,
        emptySet(),
        "form"
    )

    private val shareAdapter: JsonAdapter<ReferralShare> = moshi.adapter(
        ReferralShare::class.java,
        emptySet(),
        "share"
    )

    override fun toString(): String = buildString(capacity = 37) {
        append("GeneratedJsonAdapter").append('(').append("ReferralContent").append(')')
    }

    override fun fromJson(reader: JsonReader): ReferralContent {
        var _header: ReferralHeader? = null
        var _form: ReferralForm? = null
        var _share: ReferralShare? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For the keys share, header, an unknown key, then referral_form, selectName yields 2,
            // 0, -1, 1. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    _header = headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "header_",
                        "header",
                        reader,
                    )
                }
                1 -> {
                    _form = formAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "form",
                        "referral_form",
                        reader,
                    )
                }
                2 -> {
                    _share = shareAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "share",
                        "share",
                        reader,
                    )
                }
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws here. An explicit JSON null was already rejected inside
        // the loop.
        val header_ = _header ?: throw Util.missingProperty("header_", "header", reader)
        val form = _form ?: throw Util.missingProperty("form", "referral_form", reader)
        val share = _share ?: throw Util.missingProperty("share", "share", reader)
        return ReferralContent(
            header = header_,
            form = form,
            share = share,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReferralContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        headerAdapter.toJson(writer, value_.header)
        writer.name("referral_form")
        formAdapter.toJson(writer, value_.form)
        writer.name("share")
        shareAdapter.toJson(writer, value_.share)
        writer.endObject()
    }
}
