/*
 * Converts ProductListKitsArgs to and from a JSON object whose only known key is
 * productListQueryArgs, and hands the map value to a Map<String, Any?> adapter obtained from
 * Moshi. fromJson scans the object's names, keeps the value for that key and skips every other
 * name and value. It builds the result only after the object is closed. toJson always writes the
 * single key.
 */
package it.rallenex.rallenex.data.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class ProductListKitsArgsJsonAdapter(moshi: Moshi) : JsonAdapter<ProductListKitsArgs>() {
    val options: JsonReader.Options = JsonReader.Options.of("productListQueryArgs")
    val productListQueryArgsAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "productListQueryArgs")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ProductListKitsArgs {
        var productListQueryArgs: Map<String, Any?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productListQueryArgs = productListQueryArgsAdapter.fromJson(reader)
                    // An explicit JSON null for the key fails here. Null values inside the map are
                    // still allowed by its Any? value type.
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
        // If the key never appeared, the variable is still null at this point and the
        // missing-property error is thrown. If the key appeared twice, the last value read wins.
        return ProductListKitsArgs(
            productListQueryArgs = productListQueryArgs ?: throw Util.missingProperty("productListQueryArgs",
                "productListQueryArgs", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ProductListKitsArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productListQueryArgs")
        productListQueryArgsAdapter.toJson(writer, value_.productListQueryArgs)
        writer.endObject()
    }

    /**
     * The capacity of 41 is the exact length: 21 characters of "GeneratedJsonAdapter(", 19 of the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ProductListKitsArgs").append(')')
    }
}
