/*
 * Reads and writes CheckoutDeliveryAddressSelection with Moshi's streaming API. It holds three
 * field adapters resolved once at construction. fromJson matches keys by their index in options
 * and collects values into nullable locals in any order. Only title is enforced after the object
 * closes, and toJson always emits id, title and subtitle in that order.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.DynamicStringComponent

class CheckoutDeliveryAddressSelectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<CheckoutDeliveryAddressSelection>() {
    /**
     * selectName returns 0 for "id", 1 for "title" and 2 for "subtitle", and the when branches in
     * fromJson depend on this order.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "subtitle")

    val idAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")

    val titleAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

    /**
     * MutableList::class.java is the same java.util.List class as List::class.java, so this
     * resolves the same element-typed list adapter.
     */
    val subtitleAdapter =
        moshi.adapter<List<DynamicStringComponent>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                DynamicStringComponent::class.java
            ), emptySet(), "subtitle"
        )

    override fun fromJson(reader: JsonReader): CheckoutDeliveryAddressSelection {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var subtitle: List<DynamicStringComponent>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their whole values are skipped, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader)
                // An explicit {"title": null} throws unexpectedNull here, before the missing check
                // below is reached.
                1 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> subtitle = subtitleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The lazy message block throws missingProperty itself, so an absent title raises Moshi's
        // JsonDataException rather than IllegalArgumentException. The requireNotNull contract also
        // smart-casts title to String.
        requireNotNull(title) { throw Util.missingProperty("title", "title", reader) }
        return CheckoutDeliveryAddressSelection(id = id, title = title, subtitle = subtitle)
    }

    override fun toJson(writer: JsonWriter, value: CheckoutDeliveryAddressSelection?) {
        // A null top-level value is refused, so nullable use requires nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        subtitleAdapter.toJson(writer, value.subtitle)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 54 matches the length of the appended text.
        return buildString(54) {
            append("GeneratedJsonAdapter(CheckoutDeliveryAddressSelection)")
        }
    }
}
