/*
 * Converts NormeLioSelection to and from a JSON object holding a string title and a subtitle list
 * of DynamicStringComponent values. It uses two delegate adapters built once from the given Moshi.
 */
package it.rallenex.rallenex.data.model.checkout

import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes NormeLioSelection as one JSON object with "title" and "subtitle". Both are
 * required and must be non-null.
 */
class NormeLioSelectionJsonAdapter(moshi: Moshi) : JsonAdapter<NormeLioSelection>() {
    /**
     * Index 0 is title and 1 is subtitle, and the when branches in fromJson rely on this order.
     */
    private val options = JsonReader.Options.of("title", "subtitle")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

    /**
     * Hands each subtitle element to Moshi's adapter for DynamicStringComponent.
     */
    private val listOfDynamicStringComponentAdapter =
        moshi.adapter<List<DynamicStringComponent>>(
            Types.newParameterizedType(
                List::class.java,
                DynamicStringComponent::class.java
            ), emptySet(), "subtitle"
        )

    override fun toString(): String = "GeneratedJsonAdapter(NormeLioSelection)"
    override fun fromJson(reader: JsonReader): NormeLioSelection {
        var title: String? = null
        var subtitle: List<DynamicStringComponent>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here at once, while a key that never appears is caught only
                // after endObject, when the object is built. If a key repeats, its last value
                // wins.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title", "title",
                    reader
                )

                1 -> subtitle = listOfDynamicStringComponentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "subtitle", "subtitle",
                        reader
                    )

                -1 -> {
                    // Unknown names are skipped together with their whole value, so extra keys do
                    // not break reading.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NormeLioSelection(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NormeLioSelection?) {
        // A null NormeLioSelection cannot be written directly. Nullable uses need nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the order title, subtitle, whatever order they were read in.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        listOfDynamicStringComponentAdapter.toJson(writer, value_.subtitle)
        writer.endObject()
    }
}
