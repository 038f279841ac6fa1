/*
 * Reads and writes EditOrderNormeLio as a JSON object whose only kept member is "selection", which
 * is passed to the Moshi adapter for NormeLioSelection. Other members are skipped, and a null or
 * missing "selection" throws.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EditOrderNormeLioJsonAdapter(moshi: Moshi) : JsonAdapter<EditOrderNormeLio>() {
    private val options = JsonReader.Options.of("selection")

    private val selectionAdapter = moshi.adapter<NormeLioSelection>(NormeLioSelection::class.java, emptySet(), "selection")

    override fun fromJson(reader: JsonReader): EditOrderNormeLio? {
        var selection: NormeLioSelection? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // 0 means "selection". -1 covers every other name, and both that name and its value
            // are skipped so the reader stays aligned with the next member.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    selection = selectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selection", "selection", reader)
                }
            }
        }
        reader.endObject()
        return EditOrderNormeLio(
            selection = selection ?: throw Util.missingProperty("selection", "selection", reader)
        )
    }

    /**
     * A null value_ throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: EditOrderNormeLio?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("selection")
        selectionAdapter.toJson(writer, value_.selection)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapted type.
     */
    override fun toString(): String =
        buildString(44) { append("GeneratedJsonAdapter(EditOrderNormeLio)") }
}
