/*
 * Converts ProductListKitArgs to and from a JSON object with two required keys, kitId and
 * productListQueryArgs. A String adapter and a map adapter are resolved once in the constructor.
 * fromJson collects the values in any order, skips unknown keys and builds the result only after
 * endObject, and toJson writes both keys back.
 */
package it.rallenex.rallenex.data.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ProductListKitArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductListKitArgs>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("kitId", "productListQueryArgs")

    private val kitIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "kitId")

    /**
     * Map values go through Moshi's built-in adapter for Any, so nested JSON keeps its shape as
     * Maps, Lists, Strings, Booleans and Doubles.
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
     * kitId and productListQueryArgs each throw at once if present as null, and after endObject if
     * absent. For {"kitId":"k","productListQueryArgs":{"q":"x"}} the result holds kitId k and a
     * one-entry map.
     */
    override fun fromJson(reader: JsonReader): ProductListKitArgs {
        reader.beginObject()
        var kitId: String? = null
        var productListQueryArgs: Map<String, Any?>? = null

        while (reader.hasNext()) {
            // -1 means an unmatched name left unread, so skipName runs before skipValue.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    kitId = kitIdAdapter.fromJson(reader)
                    if (kitId == null) {
                        throw Util.unexpectedNull(
                            "kitId",
                            "kitId",
                            reader,
                        )
                    }
                }

                1 -> {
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
        return ProductListKitArgs(
            kitId = kitId ?: throw Util.missingProperty("kitId", "kitId", reader),
            productListQueryArgs = productListQueryArgs ?: throw Util.missingProperty("productListQueryArgs", "productListQueryArgs", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ProductListKitArgs?,
    ) {
        // Null input throws; nullable callers wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kitId")
        kitIdAdapter.toJson(writer, value_.kitId)
        writer.name("productListQueryArgs")
        productListQueryArgsAdapter.toJson(writer, value_.productListQueryArgs)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(")
            append("ProductListKitArgs")
            append(')')
        }
}
