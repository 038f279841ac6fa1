package it.rallenex.rallenex.data.model.checkout

import q9.JsonAdapter
import q9.JsonReader
import q9.JsonWriter
import q9.Moshi
import s9.Util

class EditOrderCheckoutDeliverySlotSelectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<EditOrderCheckoutDeliverySlotSelection>() {
    /**
     * The order here matches branches 0 and 1 in fromJson, so add or reorder keys in both places
     * together.
     */
    private val options = JsonReader.Options.of("title", "subtitle")

    /**
     * The single String adapter is shared by both fields.
     */
    private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * A later duplicate key overwrites an earlier one. A missing or null key throws.
     */
    override fun fromJson(reader: JsonReader): EditOrderCheckoutDeliverySlotSelection? {
        var title: String? = null
        var subtitle: String? = null
        reader.b()
        while (reader.h()) {
            when (reader.a0(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.e0()
                    reader.g0()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.m("title", "title", reader)
                }
                1 -> {
                    subtitle = stringAdapter.fromJson(reader) ?: throw Util.m("subtitle", "subtitle", reader)
                }
            }
        }
        reader.f()
        return EditOrderCheckoutDeliverySlotSelection(
            title = title ?: throw Util.g("title", "title", reader),
            subtitle = subtitle ?: throw Util.g("subtitle", "subtitle", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EditOrderCheckoutDeliverySlotSelection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.i("title")
        // The output order is fixed: title, then subtitle.
        stringAdapter.toJson(writer, value_.title)
        writer.i("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.g()
    }

    /**
     * 60 = 21 for the prefix + 38 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(60) { append("GeneratedJsonAdapter(EditOrderCheckoutDeliverySlotSelection)") }
}
