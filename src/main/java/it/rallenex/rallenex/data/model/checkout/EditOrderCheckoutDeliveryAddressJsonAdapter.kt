/*
 * Converts EditOrderCheckoutDeliveryAddress to and from a JSON object with one "selection" member,
 * handing the nested value to the Moshi adapter for EditOrderCheckoutDeliverySlotSelection.
 * fromJson collects the member into a local and builds the object only once the JSON object
 * closes.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EditOrderCheckoutDeliveryAddressJsonAdapter(moshi: Moshi) : JsonAdapter<EditOrderCheckoutDeliveryAddress>() {
    /**
     * selectName gives 0 for "selection" and -1 for any other member name, and the when below
     * branches on that result.
     */
    private val options = JsonReader.Options.of("selection")

    private val selectionAdapter = moshi.adapter<EditOrderCheckoutDeliverySlotSelection>(EditOrderCheckoutDeliverySlotSelection::class.java, emptySet(), "selection")

    /**
     * For example, {"selection":{...},"extra":1} skips "extra". {} leaves selection null and
     * throws missingProperty. A repeated "selection" keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): EditOrderCheckoutDeliveryAddress? {
        var selection: EditOrderCheckoutDeliverySlotSelection? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws at once, before the rest of the object is read.
                    selection = selectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selection", "selection", reader)
                }
            }
        }
        reader.endObject()
        return EditOrderCheckoutDeliveryAddress(
            selection = selection ?: throw Util.missingProperty("selection", "selection", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EditOrderCheckoutDeliveryAddress?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("selection")
        selectionAdapter.toJson(writer, value_.selection)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) { append("GeneratedJsonAdapter(EditOrderCheckoutDeliveryAddress)") }
}
