/*
 * Converts ProductListBrandPromosArgs to and from a JSON object holding a single required key,
 * productListQueryArgs. Its value is any JSON object, read through Moshi's map adapter, and
 * unknown keys are skipped on read.
 */
package it.rallenex.rallenex.data.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ProductListBrandPromosArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductListBrandPromosArgs>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("productListQueryArgs")

    /**
     * Values are read by Moshi's adapter for Any, so a number such as 3 comes back as 3.0.
     */
    private val productListQueryArgsAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java,
            ),
            emptySet(),
            "productListQueryArgs",
        )

    /**
     * An explicit null for the key fails immediately, an absent key fails after endObject, and a
     * repeated key keeps the last value. {"productListQueryArgs":{}} succeeds with an empty map.
     */
    override fun fromJson(reader: JsonReader): ProductListBrandPromosArgs {
        reader.beginObject()
        var productListQueryArgs: Map<String, Any?>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    productListQueryArgs = productListQueryArgsAdapter.fromJson(reader)
                    if (productListQueryArgs == null) {
                        throw Util.unexpectedNull(
                            "productListQueryArgs",
                            "productListQueryArgs",
                            reader,
                        )
                    }
                }

                else -> {}
            }
        }
        reader.endObject()
        return ProductListBrandPromosArgs(
            productListQueryArgs = productListQueryArgs ?: throw Util.missingProperty("productListQueryArgs", "productListQueryArgs", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ProductListBrandPromosArgs?,
    ) {
        // Null input throws instead of writing JSON null; use nullSafe() for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Exactly one key is written, whatever the map holds.
        writer.beginObject()
        writer.name("productListQueryArgs")
        productListQueryArgsAdapter.toJson(writer, value_.productListQueryArgs)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(")
            append("ProductListBrandPromosArgs")
            append(')')
        }
}
