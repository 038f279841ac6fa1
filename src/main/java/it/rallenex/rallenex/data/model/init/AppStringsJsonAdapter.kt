/*
 * Converts AppStrings to and from a one-key JSON object, handing the nested value to the Moshi
 * adapter for UpdateRequiredStrings. The key is mandatory: a JSON null fails as soon as it is
 * read, and an absent key fails once the object is closed. Any other keys are skipped.
 */
package it.rallenex.rallenex.data.model.init

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AppStringsJsonAdapter(moshi: Moshi) : JsonAdapter<AppStrings>() {
    /**
     * Only index 0 can match; any other name makes selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("update_required")

    private val updateRequiredStringsAdapter: JsonAdapter<UpdateRequiredStrings> =
        moshi.adapter(
            UpdateRequiredStrings::class.java,
            emptySet(),
            "updateRequiredStrings",
        )

    override fun fromJson(reader: JsonReader): AppStrings? {
        // Stays null until the key is read, which is how the final check detects a missing key.
        var updateRequiredStrings: UpdateRequiredStrings? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    updateRequiredStrings =
                        updateRequiredStringsAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "updateRequiredStrings",
                            "update_required",
                            reader,
                        )
                }

                -1 -> {
                    // Drops an unrecognized key together with its whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppStrings(
            updateRequiredStrings = updateRequiredStrings ?: throw missingProperty(
                "updateRequiredStrings",
                "update_required",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: AppStrings?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("update_required")
        updateRequiredStringsAdapter.toJson(writer, value.updateRequiredStrings)
        writer.endObject()
    }

    /**
     * 32 = 21 for the prefix and opening parenthesis, 10 for AppStrings, 1 for the close.
     */
    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter(")
            append("AppStrings")
            append(')')
        }
}
