/*
 * Parses and writes GuestHome, where both keys are required and neither may be null. fromJson
 * collects "enabled" and "redirect_link" into nullable locals, then refuses to build the object if
 * either is still null. toJson always writes both keys in that order.
 */
package it.rallenex.rallenex.data.model.init

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GuestHomeJsonAdapter(moshi: Moshi) : JsonAdapter<GuestHome>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "enabled",
            "redirect_link",
        )

    /**
     * Resolved for the primitive boolean type, matching the non-null enabled property.
     */
    private val enabledAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "enabled")

    private val redirectLinkAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "redirectLink",
        )

    override fun fromJson(reader: JsonReader): GuestHome? {
        // Nullable only so the end-of-object check can spot a key that never arrived.
        var enabled: Boolean? = null
        var redirectLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"enabled": true} alone passes this branch but fails at construction
                // with missingProperty for redirectLink.
                0 ->
                    enabled =
                        enabledAdapter.fromJson(
                            reader,
                        ) ?: throw unexpectedNull("enabled", "enabled", reader)

                1 ->
                    redirectLink =
                        redirectLinkAdapter.fromJson(
                            reader,
                        ) ?: throw unexpectedNull("redirectLink", "redirect_link", reader)

                -1 -> {
                    // Unknown keys are consumed with their values and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GuestHome(
            enabled = enabled ?: throw missingProperty("enabled", "enabled", reader),
            redirectLink = redirectLink ?: throw missingProperty(
                "redirectLink",
                "redirect_link",
                reader,
            ),
        )
    }

    /**
     * Throws on a null GuestHome instead of writing JSON null; wrap with nullSafe() for that.
     */
    override fun toJson(writer: JsonWriter, value_: GuestHome?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("enabled")
        enabledAdapter.toJson(writer, value_.enabled)
        writer.name("redirect_link")
        redirectLinkAdapter.toJson(writer, value_.redirectLink)
        writer.endObject()
    }

    /**
     * 31 characters: 21 for the prefix, 9 for GuestHome, 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("GuestHome").append(')')
    }
}
