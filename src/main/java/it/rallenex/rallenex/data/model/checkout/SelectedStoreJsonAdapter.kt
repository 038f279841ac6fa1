/*
 * Reads and writes a selected store, pairing a Card with a label made of dynamic string pieces.
 * Unlike the checkout adapters beside it, both fields are required: parsing rejects an explicit
 * null as soon as it is read, and rejects a missing key after the object closes. Writing emits
 * card, then label.
 */
package it.rallenex.rallenex.data.model.checkout

import it.rallenex.rallenex.data.model.Card
import it.rallenex.rallenex.data.model.DynamicStringComponent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class SelectedStoreJsonAdapter(moshi: Moshi) : JsonAdapter<SelectedStore>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("card", "label")

    private val cardAdapter = moshi.adapter<Card?>(Card::class.java, emptySet(), "card")

    private val labelAdapter =
        moshi.adapter<List<DynamicStringComponent>?>(
            Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
            emptySet(),
            "label",
        )

    override fun fromJson(reader: JsonReader): SelectedStore {
        reader.beginObject()
        var card: Card? = null
        var label: List<DynamicStringComponent>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for card throws the exception built by Util.unexpectedNull
                    // right here, before the rest of the object is read.
                    card =
                        cardAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "card",
                            "card",
                            reader,
                        )
                }

                1 -> {
                    label =
                        labelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "label",
                            "label",
                            reader,
                        )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are only detected here, after endObject, so the entire object is consumed
        // first; card is checked before label, so an object lacking both reports card.
        return SelectedStore(
            card = card ?: throw Util.missingProperty("card", "card", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SelectedStore?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("card")
        // value.card is non-null by the data class type, so the nullable card adapter always
        // receives a real Card here.
        cardAdapter.toJson(writer, value.card)
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(SelectedStore)") }
}
