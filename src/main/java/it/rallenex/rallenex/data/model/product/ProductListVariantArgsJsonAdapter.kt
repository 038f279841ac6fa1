/*
 * Maps ProductListVariantArgs to and from a JSON object containing one string, variant, using
 * Moshi's String adapter. fromJson accepts extra keys by skipping them and needs variant to be
 * present and non-null. toJson writes the single key and refuses a null object.
 */
package it.rallenex.rallenex.data.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class ProductListVariantArgsJsonAdapter(moshi: Moshi) : JsonAdapter<ProductListVariantArgs>() {
    val options: JsonReader.Options = JsonReader.Options.of("variant")
    val variantAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "variant")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ProductListVariantArgs {
        var variant: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If variant appears more than once, each read replaces the previous value.
                    variant = variantAdapter.fromJson(reader)
                    // A JSON null is rejected here rather than falling through to the
                    // missing-property check.
                    if (variant == null) throw Util.unexpectedNull("variant", "variant", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input such as {"size":"M"} has no variant and throws once the object has been fully
        // read.
        return ProductListVariantArgs(
            variant = variant ?: throw Util.missingProperty("variant", "variant", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ProductListVariantArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("variant")
        variantAdapter.toJson(writer, value_.variant)
        writer.endObject()
    }

    /**
     * The capacity of 44 equals 21 characters of prefix + 22 of the class name + 1 for ")".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ProductListVariantArgs").append(')')
    }
}
