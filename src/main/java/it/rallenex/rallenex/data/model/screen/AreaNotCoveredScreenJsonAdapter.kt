/*
 * Maps AreaNotCoveredScreen to and from a JSON object of six required strings through one shared
 * String adapter. fromJson matches keys by position in options, throws as soon as a value is null
 * and skips keys it does not know. After the object closes, it throws for any field that never
 * appeared, then calls the constructor. toJson refuses null and writes all six keys in a fixed
 * order.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class AreaNotCoveredScreenJsonAdapter(moshi: Moshi) : JsonAdapter<AreaNotCoveredScreen>() {
    /**
     * Position decides the branch: index 4, "or", fills the local named or, and index 5 fills
     * retryButton.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "message",
        "contact_button",
        "contact_link",
        "or",
        "retry_button"
    )

    /**
     * All six fields share this adapter; "title" only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * A repeated key overwrites the earlier value. Example: {"title":"T","message":"M"} fills two
     * locals and then fails after endObject on contactButton, the first missing field checked.
     */
    override fun fromJson(reader: JsonReader): AreaNotCoveredScreen {
        var title: String? = null
        var message: String? = null
        var contactButton: String? = null
        var contactLink: String? = null
        var or: String? = null
        var retryButton: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }

                2 -> {
                    contactButton = stringAdapter.fromJson(reader)
                    if (contactButton == null) {
                        throw Util.unexpectedNull("contactButton", "contact_button", reader)
                    }
                }

                3 -> {
                    contactLink = stringAdapter.fromJson(reader)
                    if (contactLink == null) {
                        throw Util.unexpectedNull("contactLink", "contact_link", reader)
                    }
                }

                4 -> {
                    or = stringAdapter.fromJson(reader)
                    if (or == null) {
                        throw Util.unexpectedNull("or", "or", reader)
                    }
                }

                5 -> {
                    retryButton = stringAdapter.fromJson(reader)
                    if (retryButton == null) {
                        throw Util.unexpectedNull("retryButton", "retry_button", reader)
                    }
                }

                -1 -> {
                    // The unknown name and its entire value are consumed so the loop resumes at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence can only be detected once the loop ends; the order of these checks decides which
        // missing field is reported.
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (message == null) {
            throw Util.missingProperty("message", "message", reader)
        }
        if (contactButton == null) {
            throw Util.missingProperty("contactButton", "contact_button", reader)
        }
        if (contactLink == null) {
            throw Util.missingProperty("contactLink", "contact_link", reader)
        }
        if (or == null) {
            throw Util.missingProperty("or", "or", reader)
        }
        if (retryButton == null) {
            throw Util.missingProperty("retryButton", "retry_button", reader)
        }
        // All arguments are Strings passed by position, so their order must match the constructor
        // exactly.
        return AreaNotCoveredScreen(title, message, contactButton, contactLink, or, retryButton)
    }

    override fun toJson(writer: JsonWriter, value_: AreaNotCoveredScreen?) {
        // Null is refused; wrap with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("contact_button")
        stringAdapter.toJson(writer, value_.contactButton)
        writer.name("contact_link")
        stringAdapter.toJson(writer, value_.contactLink)
        writer.name("or")
        stringAdapter.toJson(writer, value_.or)
        writer.name("retry_button")
        stringAdapter.toJson(writer, value_.retryButton)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 = 21 characters of "GeneratedJsonAdapter(" plus 20 of "AreaNotCoveredScreen" plus 1
        // for ")".
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("AreaNotCoveredScreen").append(')')
        }
    }
}
