/*
 * Converts SelmeNixInput to and from JSON with Moshi. fromJson collects label, value and status
 * into nullable locals while scanning keys in any order, then builds the object in one constructor
 * call. label and status are required: an explicit JSON null throws unexpectedNull when read, and
 * an absent key throws missingProperty after the object ends. value may be missing or null. toJson
 * writes all three keys in a fixed order.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SelmeNixInputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SelmeNixInput>() {
    /**
     * The indices of these names match the `when` branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "value", "status")

    private val labelAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "label")

    private val valueAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "value")

    private val statusAdapter: JsonAdapter<SelmeNixInput.Status> =
        moshi.adapter<SelmeNixInput.Status>(SelmeNixInput.Status::class.java, emptySet(), "status")

    override fun toString(): String = "GeneratedJsonAdapter(SelmeNixInput)"

    override fun fromJson(reader: JsonReader): SelmeNixInput {
        reader.beginObject()
        var label: String? = null
        var value: String? = null
        var status: SelmeNixInput.Status? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated label key overwrites the earlier one.
                0 -> label =
                    labelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("label", "label", reader)

                // value is nullable, so a null or absent value gives null without an error.
                1 -> value = valueAdapter.fromJson(reader)
                2 -> status =
                    statusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)

                -1 -> {
                    reader.skipName()
                    // Unknown keys are consumed with their values so the reader stays positioned
                    // on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in argument order, so with both label and status absent the error names
        // label.
        return SelmeNixInput(label ?: throw Util.missingProperty("label", "label", reader), value, status ?: throw Util.missingProperty("status", "status", reader))
    }

    /**
     * Null values are rejected; wrap with nullSafe() to write them.
     */
    override fun toJson(writer: JsonWriter, value_: SelmeNixInput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        labelAdapter.toJson(writer, value_.label)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
