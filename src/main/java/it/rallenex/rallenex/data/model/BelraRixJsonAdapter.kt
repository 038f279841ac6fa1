/*
 * Maps BelraRix to and from a JSON object with columns and rows arrays. Each array is decoded by a
 * Moshi list adapter built once for its element type. fromJson collects both arrays into locals,
 * skipping unknown keys, and constructs the result only after the object closes. toJson writes
 * columns, then rows.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

/**
 * Reads and writes BelraRix objects. Both "columns" and "rows" are required, and an explicit
 * null for either is rejected.
 */
class BelraRixJsonAdapter(moshi: Moshi) : JsonAdapter<BelraRix>() {
    private val options: JsonReader.Options = JsonReader.Options.of("columns", "rows")
    /**
     * Elements are resolved through the supplied Moshi, so each element goes through the adapter
     * registered for its class; for rows, that is the generated BelraRixRowJsonAdapter.
     */
    private val columnsAdapter: JsonAdapter<List<BelraRixColumn>> = moshi.adapter(Types.newParameterizedType(List::class.java, *arrayOf<Type>(BelraRixColumn::class.java)), emptySet(), "columns")
    private val rowsAdapter: JsonAdapter<List<BelraRixRow>> = moshi.adapter(Types.newParameterizedType(List::class.java, *arrayOf<Type>(BelraRixRow::class.java)), emptySet(), "rows")

    override fun fromJson(reader: JsonReader): BelraRix {
        var columnsArg: List<BelraRixColumn>? = null
        var rowsArg: List<BelraRixRow>? = null
        reader.beginObject()
        // If a key repeats, the later array replaces the earlier one rather than being appended to
        // it.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> columnsArg = this.columnsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("columns", "columns", reader)
                1 -> rowsArg = this.rowsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rows", "rows", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty array is accepted for either key; only absence or null fails. columns is
        // checked first.
        return BelraRix(
                columns = columnsArg ?: throw Util.missingProperty("columns", "columns", reader),
                rows = rowsArg ?: throw Util.missingProperty("rows", "rows", reader))
    }

    /**
     * @param value null is not supported.
     */
    override fun toJson(writer: JsonWriter, value: BelraRix?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("columns")
        this.columnsAdapter.toJson(writer, value.columns)
        writer.name("rows")
        this.rowsAdapter.toJson(writer, value.rows)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BelraRix").append(')')
    }
}
