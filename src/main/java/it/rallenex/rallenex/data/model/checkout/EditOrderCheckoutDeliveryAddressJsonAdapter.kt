package it.rallenex.rallenex.data.model.checkout

import q9.JsonAdapter
import q9.JsonReader
import q9.JsonWriter
import q9.Moshi
import s9.Util

/**
 * Handles an object whose only known key is "selection". Any other key is passed over.
 */
class EditOrderCheckoutDeliveryAddressJsonAdapter(moshi: Moshi) : JsonAdapter<EditOrderCheckoutDeliveryAddress>() {
    private val options = JsonReader.Options.of("selection")

    private val selectionAdapter = moshi.adapter(EditOrderCheckoutDeliverySlotSelection::class.java, emptySet(), "selection")

    /**
     * If a key appears twice, the last value wins, because each occurrence overwrites the local.
     */
    override fun fromJson(reader: JsonReader): EditOrderCheckoutDeliveryAddress? {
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
                    // An explicit JSON null is rejected at the key itself rather than leaving the
                    // field unset.
                    selection = selectionAdapter.fromJson(reader) ?: throw Util.m("selection", "selection", reader)
                }
            }
        }
        reader.f()
        // If selection is still null here, the key never appeared, and that also throws.
        return EditOrderCheckoutDeliveryAddress(
            selection = selection ?: throw Util.g("selection", "selection", reader)
        )
    }

    /**
     * The model has no null form to write, so a null value fails at once.
     */
    override fun toJson(writer: JsonWriter, value_: EditOrderCheckoutDeliveryAddress?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.i("selection")
        selectionAdapter.toJson(writer, value_.selection)
        writer.g()
    }

    /**
     * Capacity 54 is the exact length: 21 for "GeneratedJsonAdapter(", 32 for the class name and 1
     * for ")".
     */
    override fun toString(): String = buildString(54) { append("GeneratedJsonAdapter(EditOrderCheckoutDeliveryAddress)") }
}
