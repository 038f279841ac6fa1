package it.rallenex.rallenex.data.model.checkout

import q9.JsonAdapter
import q9.JsonReader
import q9.JsonWriter
import q9.Moshi
import s9.Util

/**
 * Reads only "selection" into the notes model. Other keys are ignored.
 */
class EditOrderNormeLioJsonAdapter(moshi: Moshi) : JsonAdapter<EditOrderNormeLio>() {
    private val options = JsonReader.Options.of("selection")

    private val selectionAdapter = moshi.adapter(NormeLioSelection::class.java, emptySet(), "selection")

    /**
     * A repeated key keeps its final value. An absent or null selection fails the parse.
     */
    override fun fromJson(reader: JsonReader): EditOrderNormeLio? {
        var selection: NormeLioSelection? = null
        reader.b()
        while (reader.h()) {
            when (reader.a0(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.e0()
                    reader.g0()
                }
                0 -> {
                    selection = selectionAdapter.fromJson(reader) ?: throw Util.m("selection", "selection", reader)
                }
            }
        }
        reader.f()
        return EditOrderNormeLio(
            selection = selection ?: throw Util.g("selection", "selection", reader)
        )
    }

    /**
     * Null can't be serialised here, so it throws instead.
     */
    override fun toJson(writer: JsonWriter, value_: EditOrderNormeLio?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.i("selection")
        selectionAdapter.toJson(writer, value_.selection)
        writer.g()
    }

    /**
     * 44 = 21 for "GeneratedJsonAdapter(" + 22 for the class name + 1 for ")".
     */
    override fun toString(): String =
        buildString(44) { append("GeneratedJsonAdapter(EditOrderNormeLio)") }
}
