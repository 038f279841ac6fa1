/*
 * Converts a ReferralShare to and from a JSON object with the keys share_message, button_share and
 * tracking. Each value goes through its own adapter, obtained once from Moshi. On reading, the two
 * required fields are rejected if they are null or absent, while tracking is optional. On writing,
 * all three keys are emitted in a fixed order.
 */
package it.rallenex.rallenex.data.model.profile

import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class ReferralShareJsonAdapter(moshi: Moshi) : JsonAdapter<ReferralShare>() {
    /**
     * selectName returns the position of the matched name, so the branches in fromJson must follow
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "share_message",
        "button_share",
        "tracking"
    )

    private val shareMessageAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "shareMessage")

    private val buttonShareAdapter: JsonAdapter<List<DynamicStringComponent>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
        emptySet(),
        "buttonShare"
    )

    /**
     * Typed as nullable, and fromJson applies no null check to its result, so tracking may stay
     * null.
     */
    private val trackingAdapter: JsonAdapter<List<Tracking>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Tracking::class.java),
        emptySet(),
        "tracking"
    )

    /**
     * A repeated key overwrites the earlier value. Example: {"share_message":"Hi"} sets
     * shareMessage but fails after endObject because button_share never appeared, while
     * "share_message":null fails at once.
     */
    override fun fromJson(reader: JsonReader): ReferralShare {
        var shareMessage: String? = null
        var buttonShare: List<DynamicStringComponent>? = null
        var tracking: List<Tracking>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    shareMessage = shareMessageAdapter.fromJson(reader)
                    if (shareMessage == null) {
                        throw Util.unexpectedNull("shareMessage", "share_message", reader)
                    }
                }

                1 -> {
                    buttonShare = buttonShareAdapter.fromJson(reader)
                    if (buttonShare == null) {
                        throw Util.unexpectedNull("buttonShare", "button_share", reader)
                    }
                }

                2 -> {
                    tracking = trackingAdapter.fromJson(reader)
                }

                -1 -> {
                    // Skipping both the name and its whole value, nested content included, leaves
                    // the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key never enters a branch, so a missing field is only detectable here, after
        // the object closes.
        if (shareMessage == null) {
            throw Util.missingProperty("shareMessage", "share_message", reader)
        }
        if (buttonShare == null) {
            throw Util.missingProperty("buttonShare", "button_share", reader)
        }
        return ReferralShare(shareMessage, buttonShare, tracking)
    }

    override fun toJson(writer: JsonWriter, value_: ReferralShare?) {
        // Null is refused; callers that need null output wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("share_message")
        shareMessageAdapter.toJson(writer, value_.shareMessage)
        writer.name("button_share")
        buttonShareAdapter.toJson(writer, value_.buttonShare)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value_.tracking)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 is the exact result length: 21 for "GeneratedJsonAdapter(", 13 for "ReferralShare"
        // and 1 for ")".
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("ReferralShare").append(')')
        }
    }
}
