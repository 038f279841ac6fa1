/*
 * Converts a JSON object with keys label and value to a FloorValue and back. label is required and
 * non-null, value may be null or absent, and unknown keys are skipped. The branch numbers 0 and 1
 * follow the order of the options list.
 */
package it.rallenex.rallenex.data.model.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class FloorValueJsonAdapter(moshi: Moshi) : JsonAdapter<FloorValue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "value")

    private val labelAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "label")

    private val valueAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): FloorValue {
        reader.beginObject()
        var field_label: String? = null
        var field_value: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for label fails at once with unexpectedNull.
                    field_label = labelAdapter.fromJson(reader)
                        ?: throw unexpectedNull("label", "label", reader)
                }
                // Null or missing value leaves the property null.
                1 -> field_value = valueAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fails with missingProperty when label never appeared, e.g. {"value": "2"}.
        return FloorValue(
            label = field_label ?: throw missingProperty("label", "label", reader),
            value = field_value
        )
    }

    /**
     * Writes both keys even when value is null; whether that null is emitted depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: FloorValue?) {
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("FloorValue").append(')') }
}
