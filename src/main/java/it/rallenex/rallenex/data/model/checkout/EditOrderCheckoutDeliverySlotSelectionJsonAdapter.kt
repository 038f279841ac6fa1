/*
 * Serializes EditOrderCheckoutDeliverySlotSelection as a JSON object of two strings, "title" and
 * "subtitle". fromJson accepts them in any order and ignores other members, then requires both to
 * be present and non-null. toJson writes title and then subtitle.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EditOrderCheckoutDeliverySlotSelectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<EditOrderCheckoutDeliverySlotSelection>() {
    private val options = JsonReader.Options.of("title", "subtitle")

    /**
     * A single String adapter handles both members.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): EditOrderCheckoutDeliverySlotSelection? {
        var title: String? = null
        var subtitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for title throws unexpectedNull immediately, and a duplicate
                    // "title" overwrites the earlier value.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                }
            }
        }
        reader.endObject()
        // For example, {"title":"A","subtitle":"B","note":"x"} gives title A and subtitle B and
        // drops "note". Input lacking subtitle throws missingProperty here.
        return EditOrderCheckoutDeliverySlotSelection(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EditOrderCheckoutDeliverySlotSelection?) {
        // Writing a null value throws NullPointerException; callers that need null output must use
        // the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(60) { append("GeneratedJsonAdapter(EditOrderCheckoutDeliverySlotSelection)") }
}
