/*
 * Reads and writes ProductListSearchArgs as a JSON object with two required keys: query, a string,
 * and productListQueryArgs, a map. Each key is delegated to its own Moshi adapter. fromJson
 * accepts the keys in either order and skips names it does not know. Each field is checked for
 * null when it is read and checked for presence after the object ends. toJson always writes query
 * first, then the map.
 */
package it.rallenex.rallenex.data.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class ProductListSearchArgsJsonAdapter(moshi: Moshi) : JsonAdapter<ProductListSearchArgs>() {
    /**
     * Key order here fixes the selectName results: 0 for query, 1 for productListQueryArgs and -1
     * for anything else.
     */
    val options: JsonReader.Options = JsonReader.Options.of("query", "productListQueryArgs")
    val queryAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "query")
    val productListQueryArgsAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "productListQueryArgs")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ProductListSearchArgs {
        var query: String? = null
        var productListQueryArgs: Map<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    query = queryAdapter.fromJson(reader)
                    // A JSON null for query stops parsing at once, before the map is even looked
                    // at.
                    if (query == null) throw Util.unexpectedNull("query", "query", reader)
                }
                1 -> {
                   productListQueryArgs = productListQueryArgsAdapter.fromJson(reader)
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
        // Query is checked before the map, so input lacking both keys reports query as missing.
        // For example, {"productListQueryArgs":{"a":1},"query":"x"} succeeds despite the reversed
        // key order.
        return ProductListSearchArgs(
            query = query ?: throw Util.missingProperty("query", "query", reader),
            productListQueryArgs = productListQueryArgs ?: throw Util.missingProperty("productListQueryArgs",
                "productListQueryArgs", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ProductListSearchArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The output order is fixed regardless of the order the keys had when read.
        writer.name("query")
        queryAdapter.toJson(writer, value_.query)
        writer.name("productListQueryArgs")
        productListQueryArgsAdapter.toJson(writer, value_.productListQueryArgs)
        writer.endObject()
    }

    /**
     * 43 = 21 for "GeneratedJsonAdapter(" + 21 for the class name + 1 for ")".
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ProductListSearchArgs").append(')')
    }
}
