/*
 * Converts BelraRixRow to and from a JSON object with name and value keys, both required and
 * non-null. Unknown keys are skipped, and a repeated key keeps its last value.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BelraRixRowJsonAdapter(moshi: Moshi) : JsonAdapter<BelraRixRow>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value")
    /**
     * One String adapter serves both fields, since name and value have the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): BelraRixRow {
        var nameArg: String? = null
        var valueArg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nameArg = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // An explicit null for value throws at once, before the object is finished. A
                // missing value only throws after endObject.
                1 -> valueArg = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // name is checked before value, so an empty object {} reports name as the missing
        // property.
        return BelraRixRow(
                name = nameArg ?: throw Util.missingProperty("name", "name", reader),
                value = valueArg ?: throw Util.missingProperty("value__", "value", reader))
    }

    /**
     * @param value null is not supported.
     */
    override fun toJson(writer: JsonWriter, value: BelraRixRow?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("value")
        this.stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BelraRixRow").append(')')
    }
}
