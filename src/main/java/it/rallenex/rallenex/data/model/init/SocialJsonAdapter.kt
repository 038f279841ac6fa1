/*
 * Reads and writes the Social model as a JSON object, with one nullable Boolean adapter shared by
 * all three keys. fromJson never fails on a missing or null key, because each local starts null
 * and stays null unless its key is read. toJson writes the three keys in a fixed order and passes
 * null fields through to the writer.
 */
package it.rallenex.rallenex.data.model.init

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SocialJsonAdapter(moshi: Moshi) : JsonAdapter<Social>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "google_disabled",
        "facebook_disabled",
        "apple_disabled"
    )

    /**
     * The object type is requested so that a JSON null reads back as a null field instead of
     * failing.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "googleDisabled")

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Social").append(')')
    }

    override fun fromJson(reader: JsonReader): Social {
        reader.beginObject()
        var googleDisabled: Boolean? = null
        var facebookDisabled: Boolean? = null
        var appleDisabled: Boolean? = null
        // Keys may come in any order, a repeated key keeps its last value, and unknown keys are
        // skipped together with their values, nested or not.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> googleDisabled = booleanAdapter.fromJson(reader)
                1 -> facebookDisabled = booleanAdapter.fromJson(reader)
                2 -> appleDisabled = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Social(
            googleDisabled = googleDisabled,
            facebookDisabled = facebookDisabled,
            appleDisabled = appleDisabled
        )
    }

    override fun toJson(writer: JsonWriter, value: Social?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("google_disabled")
        booleanAdapter.toJson(writer, value.googleDisabled)
        writer.name("facebook_disabled")
        booleanAdapter.toJson(writer, value.facebookDisabled)
        writer.name("apple_disabled")
        booleanAdapter.toJson(writer, value.appleDisabled)
        writer.endObject()
    }
}
