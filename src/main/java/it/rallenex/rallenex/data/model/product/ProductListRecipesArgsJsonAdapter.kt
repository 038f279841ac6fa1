/*
 * Converts ProductListRecipesArgs to and from a JSON object carrying a productListQueryArgs map.
 * The map value is handled by a Map<String, Any> adapter from Moshi. Reading scans all names,
 * skips unknown ones and keeps the map for the one known key. It then constructs the result after
 * endObject, so any problem with the key surfaces only once the object has been read. Writing
 * emits exactly that one key.
 */
package it.rallenex.rallenex.data.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class ProductListRecipesArgsJsonAdapter(moshi: Moshi) : JsonAdapter<ProductListRecipesArgs>() {
    val options: JsonReader.Options = JsonReader.Options.of("productListQueryArgs")
    /**
     * The map type is built at run time with Types, because a generic Map class literal cannot
     * carry its type arguments.
     */
    val productListQueryArgsAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "productListQueryArgs")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ProductListRecipesArgs {
        var productListQueryArgs: Map<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productListQueryArgs = productListQueryArgsAdapter.fromJson(reader)
                    // An explicit null for the key fails here; an empty object {} yields an empty
                    // map and passes.
                    if (productListQueryArgs == null) throw Util.unexpectedNull(
                        "productListQueryArgs", "productListQueryArgs", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws the missing-property error when the key was never seen, for example on {"foo":1}.
        return ProductListRecipesArgs(
            productListQueryArgs = productListQueryArgs ?: throw Util.missingProperty("productListQueryArgs",
                "productListQueryArgs", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ProductListRecipesArgs?) {
        // Writing null is refused with NullPointerException rather than emitting a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productListQueryArgs")
        productListQueryArgsAdapter.toJson(writer, value_.productListQueryArgs)
        writer.endObject()
    }

    /**
     * 44 characters: 21 of prefix, 22 of class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ProductListRecipesArgs").append(')')
    }
}
