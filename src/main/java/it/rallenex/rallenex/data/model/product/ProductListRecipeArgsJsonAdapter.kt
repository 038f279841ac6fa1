/*
 * Maps ProductListRecipeArgs to and from a one-key JSON object, {"recipeId": "..."}. fromJson
 * reads names in any order, skips the ones it does not know and requires recipeId to be both
 * present and non-null. toJson writes the same single key back.
 */
package it.rallenex.rallenex.data.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class ProductListRecipeArgsJsonAdapter(moshi: Moshi) : JsonAdapter<ProductListRecipeArgs>() {
    /**
     * selectName returns 0 for recipeId and -1 for any other name.
     */
    val options: JsonReader.Options = JsonReader.Options.of("recipeId")
    val recipeIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "recipeId")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ProductListRecipeArgs {
        var recipeId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    recipeId = recipeIdAdapter.fromJson(reader)
                    // A JSON null for the id fails immediately with the key named in the error.
                    if (recipeId == null) throw Util.unexpectedNull("recipeId", "recipeId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no recipeId, such as {"other":2}, reaches here with a null id and throws.
        return ProductListRecipeArgs(
            recipeId = recipeId ?: throw Util.missingProperty("recipeId", "recipeId", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ProductListRecipeArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipeId")
        recipeIdAdapter.toJson(writer, value_.recipeId)
        writer.endObject()
    }

    /**
     * The capacity of 43 comes from 21 + 21 characters of text + 1 for ")".
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ProductListRecipeArgs").append(')')
    }
}
