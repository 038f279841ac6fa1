/*
 * Converts ProductListBrandPromoArgs to and from a JSON object with the keys brandPromoId and
 * productListQueryArgs, both required. fromJson reads them in any order through two adapters
 * resolved once in the constructor and skips unknown keys. toJson writes both keys back in a fixed
 * order.
 */
package it.rallenex.rallenex.data.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ProductListBrandPromoArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductListBrandPromoArgs>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("brandPromoId", "productListQueryArgs")

    private val brandPromoIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "brandPromoId")

    /**
     * The map's value type is Any, which Moshi handles with its built-in object adapter, so nested
     * values come back as plain JSON types. For example, {"page": 2} reads as a map holding 2.0, a
     * Double.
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

    override fun fromJson(reader: JsonReader): ProductListBrandPromoArgs {
        reader.beginObject()
        var brandPromoId: String? = null
        var productListQueryArgs: Map<String, Any?>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null fails here, at the reader's current path, while an absent key
                // only fails after endObject, so the two errors tell those cases apart.
                0 -> {
                    brandPromoId = brandPromoIdAdapter.fromJson(reader)
                    if (brandPromoId == null) {
                        throw Util.unexpectedNull(
                            "brandPromoId",
                            "brandPromoId",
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
        // Presence is checked only here, so a missing key is reported after the whole object has
        // been read; for example {"brandPromoId":"x"} fails for productListQueryArgs.
        return ProductListBrandPromoArgs(
            brandPromoId = brandPromoId ?: throw Util.missingProperty("brandPromoId", "brandPromoId", reader),
            productListQueryArgs = productListQueryArgs ?: throw Util.missingProperty("productListQueryArgs", "productListQueryArgs", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ProductListBrandPromoArgs?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brandPromoId")
        brandPromoIdAdapter.toJson(writer, value_.brandPromoId)
        writer.name("productListQueryArgs")
        productListQueryArgsAdapter.toJson(writer, value_.productListQueryArgs)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(")
            append("ProductListBrandPromoArgs")
            append(')')
        }
}
