/*
 * Reads and writes ClaimNotesQuantity as a JSON object with the keys title, subtitle and
 * add_to_cart. Moshi locates this class by its name beside the annotated data class and passes
 * itself in; the constructor then takes a nullable string adapter, shared by both string fields,
 * and a nullable AddToCart adapter. fromJson accepts the keys in any order and tolerates any of
 * them being absent or null. toJson writes all three names in a fixed order.
 */
package it.rallenex.rallenex.data.model.claim

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import it.rallenex.rallenex.data.model.AddToCart

class ClaimNotesQuantityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClaimNotesQuantity>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "subtitle", "add_to_cart"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )
    private val nullableAddToCartAdapter: JsonAdapter<AddToCart?> = moshi.adapter(
        AddToCart::class.java, emptySet(), "addToCart"
    )

    override fun fromJson(reader: JsonReader): ClaimNotesQuantity {
        var title: String? = null
        var subtitle: String? = null
        var addToCart: AddToCart? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> subtitle = nullableStringAdapter.fromJson(reader)
                2 -> addToCart = nullableAddToCartAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ClaimNotesQuantity(
            title = title,
            subtitle = subtitle,
            addToCart = addToCart
        )
    }

    override fun toJson(writer: JsonWriter, value: ClaimNotesQuantity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("add_to_cart")
        // Because this adapter accepts null, a missing add-to-cart block is either written as JSON
        // null or has its name dropped, depending on the writer's serializeNulls setting.
        nullableAddToCartAdapter.toJson(writer, value.addToCart)
        writer.endObject()
    }

    /**
     * Capacity 40 is the exact length of the result: 21 characters for the prefix, 18 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ClaimNotesQuantity").append(')')
    }
}
