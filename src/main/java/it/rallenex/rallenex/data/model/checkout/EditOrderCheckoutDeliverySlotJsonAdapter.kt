/*
 * Maps EditOrderCheckoutDeliverySlot to a JSON object holding one "selection" object. In both
 * directions it delegates that nested object to the Moshi adapter for
 * EditOrderCheckoutDeliverySlotSelection.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EditOrderCheckoutDeliverySlotJsonAdapter(moshi: Moshi) : JsonAdapter<EditOrderCheckoutDeliverySlot>() {
    private val options = JsonReader.Options.of("selection")

    /**
     * This is resolved from Moshi when this adapter is built, so Moshi must be able to supply an
     * adapter for the nested type at that point.
     */
    private val selectionAdapter = moshi.adapter<EditOrderCheckoutDeliverySlotSelection>(EditOrderCheckoutDeliverySlotSelection::class.java, emptySet(), "selection")

    override fun fromJson(reader: JsonReader): EditOrderCheckoutDeliverySlot? {
        var selection: EditOrderCheckoutDeliverySlotSelection? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names return -1 and are skipped together with their values, however deeply
            // those values are nested.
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
        // The absence of "selection" is checked only here, after the whole object has been
        // consumed, so {} fails at this point rather than inside the loop.
        reader.endObject()
        return EditOrderCheckoutDeliverySlot(
            selection = selection ?: throw Util.missingProperty("selection", "selection", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EditOrderCheckoutDeliverySlot?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("selection")
        selectionAdapter.toJson(writer, value_.selection)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(EditOrderCheckoutDeliverySlot)") }
}
