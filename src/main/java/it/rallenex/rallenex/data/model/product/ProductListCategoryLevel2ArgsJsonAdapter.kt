/*
 * Converts ProductListCategoryLevel2Args to and from a JSON object with two required string keys,
 * categoryLevel1Id and categoryLevel2Id. A single String adapter, resolved in the constructor,
 * reads and writes both. fromJson accepts the keys in any order and skips unknown ones.
 */
package it.rallenex.rallenex.data.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ProductListCategoryLevel2ArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductListCategoryLevel2Args>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("categoryLevel1Id", "categoryLevel2Id")

    /**
     * This adapter also handles categoryLevel2Id, since both properties share the type String.
     */
    private val categoryLevel1IdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "categoryLevel1Id")

    /**
     * Each value is null-checked as it is read, reporting its own key, and each key is checked for
     * presence after endObject. So {"categoryLevel1Id":"a"} fails with missingProperty for
     * categoryLevel2Id.
     */
    override fun fromJson(reader: JsonReader): ProductListCategoryLevel2Args {
        reader.beginObject()
        var categoryLevel1Id: String? = null
        var categoryLevel2Id: String? = null

        while (reader.hasNext()) {
            // Index 0 or 1 follows the order of options; -1 leaves the name unread for skipName.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    categoryLevel1Id = categoryLevel1IdAdapter.fromJson(reader)
                    if (categoryLevel1Id == null) {
                        throw Util.unexpectedNull(
                            "categoryLevel1Id",
                            "categoryLevel1Id",
                            reader,
                        )
                    }
                }

                1 -> {
                    categoryLevel2Id = categoryLevel1IdAdapter.fromJson(reader)
                    if (categoryLevel2Id == null) {
                        throw Util.unexpectedNull(
                            "categoryLevel2Id",
                            "categoryLevel2Id",
                            reader,
                        )
                    }
                }

                else -> {}
            }
        }
        reader.endObject()
        return ProductListCategoryLevel2Args(
            categoryLevel1Id = categoryLevel1Id ?: throw Util.missingProperty("categoryLevel1Id", "categoryLevel1Id", reader),
            categoryLevel2Id = categoryLevel2Id ?: throw Util.missingProperty("categoryLevel2Id", "categoryLevel2Id", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ProductListCategoryLevel2Args?,
    ) {
        // Null input throws rather than writing JSON null; wrap with nullSafe() for nullable
        // values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, level 1 first.
        writer.beginObject()
        writer.name("categoryLevel1Id")
        categoryLevel1IdAdapter.toJson(writer, value_.categoryLevel1Id)
        writer.name("categoryLevel2Id")
        categoryLevel1IdAdapter.toJson(writer, value_.categoryLevel2Id)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(51) {
            append("GeneratedJsonAdapter(")
            append("ProductListCategoryLevel2Args")
            append(')')
        }
}
