/*
 * Reads and writes EditOrderCheckoutDeliveryAddressSelection as a JSON object with the string
 * members "title" and "subtitle". One String adapter from Moshi serves both members. fromJson
 * fills two nullable locals in whatever order the members arrive and checks both only after the
 * closing brace. toJson always writes title first.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EditOrderCheckoutDeliveryAddressSelectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EditOrderCheckoutDeliveryAddressSelection>() {
    private val options = JsonReader.Options.of("title", "subtitle")

    /**
     * The "title" argument names the property for this lookup, yet the same adapter also reads and
     * writes subtitle.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): EditOrderCheckoutDeliveryAddressSelection? {
        var title: String? = null
        var subtitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "title" and 1 is "subtitle", following the order given to Options.of; -1
            // marks a name outside that list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                }
            }
        }
        reader.endObject()
        // For example, {"subtitle":"B","title":"A"} yields title A and subtitle B, while
        // {"title":"A"} throws missingProperty for subtitle.
        return EditOrderCheckoutDeliveryAddressSelection(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EditOrderCheckoutDeliveryAddressSelection?) {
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
        buildString(63) { append("GeneratedJsonAdapter(EditOrderCheckoutDeliveryAddressSelection)") }
}
