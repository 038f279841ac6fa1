/*
 * Reads and writes ProductListPremiumCategoryArgs as a JSON object holding one string,
 * premiumCategoryId, and leaves the string itself to Moshi's String adapter. Parsing loops over
 * the object's names, ignores unknown ones and checks for the id only once the whole object has
 * been consumed.
 */
package it.rallenex.rallenex.data.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class ProductListPremiumCategoryArgsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductListPremiumCategoryArgs>() {
    val options: JsonReader.Options = JsonReader.Options.of("premiumCategoryId")
    val premiumCategoryIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "premiumCategoryId")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ProductListPremiumCategoryArgs {
        var premiumCategoryId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key simply overwrites the earlier value.
                    premiumCategoryId = premiumCategoryIdAdapter.fromJson(reader)
                    // A JSON null is rejected at once instead of being treated as absent.
                    if (premiumCategoryId == null) throw Util.unexpectedNull("premiumCategoryId",
                        "premiumCategoryId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"premiumCategoryId":"a","x":1} gives id "a" with x skipped. {} reaches
        // here with a null id and throws the missing-property error.
        return ProductListPremiumCategoryArgs(
            premiumCategoryId = premiumCategoryId ?: throw Util.missingProperty("premiumCategoryId",
                "premiumCategoryId", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ProductListPremiumCategoryArgs?) {
        // Null is refused outright; an absent value cannot be expressed in this object's JSON
        // form.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("premiumCategoryId")
        premiumCategoryIdAdapter.toJson(writer, value_.premiumCategoryId)
        writer.endObject()
    }

    /**
     * 52 = 21 for "GeneratedJsonAdapter(" + 30 for the class name + 1 for ")".
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("ProductListPremiumCategoryArgs").append(')')
    }
}
