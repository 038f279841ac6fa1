/*
 * Converts ProductListCategoryLevel1Args to and from a JSON object whose only key,
 * categoryLevel1Id, must be present and be a non-null string; other keys are skipped when reading.
 */
package it.rallenex.rallenex.data.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ProductListCategoryLevel1ArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductListCategoryLevel1Args>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("categoryLevel1Id")

    private val categoryLevel1IdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "categoryLevel1Id")

    /**
     * A null for categoryLevel1Id throws as soon as it is read, while a missing key throws only
     * after endObject. For {"other":1} the unknown key is skipped and missingProperty reports
     * categoryLevel1Id.
     */
    override fun fromJson(reader: JsonReader): ProductListCategoryLevel1Args {
        reader.beginObject()
        var categoryLevel1Id: String? = null

        while (reader.hasNext()) {
            // -1 leaves the unmatched name unread, so skipName must run before skipValue.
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

                else -> {}
            }
        }
        reader.endObject()
        return ProductListCategoryLevel1Args(
            categoryLevel1Id = categoryLevel1Id ?: throw Util.missingProperty("categoryLevel1Id", "categoryLevel1Id", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ProductListCategoryLevel1Args?,
    ) {
        // Null input throws; nullable callers use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categoryLevel1Id")
        categoryLevel1IdAdapter.toJson(writer, value_.categoryLevel1Id)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(51) {
            append("GeneratedJsonAdapter(")
            append("ProductListCategoryLevel1Args")
            append(')')
        }
}
