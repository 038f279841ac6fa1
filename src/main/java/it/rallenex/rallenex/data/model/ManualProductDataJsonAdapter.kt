/*
 * Converts ManualProductData to and from a JSON object with Moshi, using one string adapter for
 * the two required fields and a nullable one for notes. fromJson skips unknown keys, throws when
 * name or price is null or absent, and leaves notes null when it is null or missing. toJson writes
 * all three keys in a fixed order.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ManualProductDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ManualProductData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name", "price", "notes")
    /**
     * Shared by name and price, both non-null strings.
     */
    private val nameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "name")

    private val notesAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "notes")

    /**
     * 39 is the exact result length: 21 prefix characters, 17 for the class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ManualProductData").append(')')
    }

    override fun fromJson(reader: JsonReader): ManualProductData {
        reader.beginObject()
        var name: String? = null
        var price: String? = null
		var notes: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = this.nameAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    // Price is kept as a string and read through the same adapter as name, so no
                    // numeric parsing or validation happens here.
                    price = this.nameAdapter.fromJson(reader)
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                }
                // Notes may be null; absence and an explicit null both leave it null.
                2 -> {
                    notes = this.notesAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is read, so these fire for keys that never appeared.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (price == null) {
            throw Util.missingProperty("price", "price", reader)
        }
        return ManualProductData(
            name = name,
            price = price,
            notes = notes
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ManualProductData?
    ): Unit {
        // Null input is rejected rather than written; wrap with nullSafe to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.nameAdapter.toJson(writer, value_.name)
        writer.name("price")
        this.nameAdapter.toJson(writer, value_.price)
        writer.name("notes")
        this.notesAdapter.toJson(writer, value_.notes)
        writer.endObject()
    }
}
