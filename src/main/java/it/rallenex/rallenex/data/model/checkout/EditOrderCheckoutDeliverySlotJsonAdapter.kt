package it.rallenex.rallenex.data.model.checkout

import q9.JsonAdapter
import q9.JsonReader
import q9.JsonWriter
import q9.Moshi
import s9.Util

/**
 * Only "selection" is read. Unrecognised keys don't stop parsing.
 */
class EditOrderCheckoutDeliverySlotJsonAdapter(moshi: Moshi) : JsonAdapter<EditOrderCheckoutDeliverySlot>() {
    private val options = JsonReader.Options.of("selection")

    private val selectionAdapter = moshi.adapter(EditOrderCheckoutDeliverySlotSelection::class.java, emptySet(), "selection")

    /**
     * A duplicated "selection" keeps its later value. A missing or null one throws.
     */
    override fun fromJson(reader: JsonReader): EditOrderCheckoutDeliverySlot? {
        var selection: EditOrderCheckoutDeliverySlotSelection? = null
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
        return EditOrderCheckoutDeliverySlot(
            selection = selection ?: throw Util.g("selection", "selection", reader)
        )
    }

    /**
     * Null input fails here instead of producing a half-written object.
     */
    override fun toJson(writer: JsonWriter, value_: EditOrderCheckoutDeliverySlot?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.i("selection")
        selectionAdapter.toJson(writer, value_.selection)
        writer.g()
    }

    /**
     * 51 = 21 for "GeneratedJsonAdapter(" + 29 for the class name + 1 for ")".
     */
    override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(EditOrderCheckoutDeliverySlot)") }
}
