package it.rallenex.rallenex.data.model.checkout

import q9.JsonAdapter
import q9.JsonReader
import q9.JsonWriter
import q9.Moshi
import s9.Util

class EditOrderCheckoutDeliveryAddressSelectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EditOrderCheckoutDeliveryAddressSelection>() {
    /**
     * Each name's position in this list is the number its when branch in fromJson matches. Keys
     * and branches must stay in this order.
     */
    private val options = JsonReader.Options.of("title", "subtitle")

    /**
     * This one String adapter serves both title and subtitle.
     */
    private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * A repeated key keeps its last value. Either key missing or null fails the whole object.
     */
    override fun fromJson(reader: JsonReader): EditOrderCheckoutDeliveryAddressSelection? {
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
                    // A null title is refused here, not later at construction.
                    title = stringAdapter.fromJson(reader) ?: throw Util.m("title", "title", reader)
                }
                1 -> {
                    subtitle = stringAdapter.fromJson(reader) ?: throw Util.m("subtitle", "subtitle", reader)
                }
            }
        }
        reader.f()
        return EditOrderCheckoutDeliveryAddressSelection(
            title = title ?: throw Util.g("title", "title", reader),
            subtitle = subtitle ?: throw Util.g("subtitle", "subtitle", reader)
        )
    }

    /**
     * The object can't be written as null, so null input fails before anything is emitted.
     */
    override fun toJson(writer: JsonWriter, value_: EditOrderCheckoutDeliveryAddressSelection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        // Keys are always written title first, then subtitle.
        writer.i("title")
        stringAdapter.toJson(writer, value_.title)
        writer.i("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.g()
    }

    /**
     * 63 = 21 for the prefix + 41 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(63) { append("GeneratedJsonAdapter(EditOrderCheckoutDeliveryAddressSelection)") }
}
