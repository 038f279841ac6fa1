/*
 * Converts ProductListBrandPromoCampaignArgs to and from a JSON object with three required keys.
 * One String adapter serves both brandPromoId and campaignId, and a map adapter serves
 * productListQueryArgs. fromJson accepts keys in any order and skips unknown ones, and toJson
 * writes all three in the order of options.
 */
package it.rallenex.rallenex.data.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ProductListBrandPromoCampaignArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductListBrandPromoCampaignArgs>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("brandPromoId", "campaignId", "productListQueryArgs")

    /**
     * Shared by brandPromoId and campaignId because both are Strings; the field name passed here
     * only labels lookup errors.
     */
    private val brandPromoIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "brandPromoId")

    /**
     * Values are read by Moshi's built-in adapter for Any, giving Doubles for numbers, Lists for
     * arrays and Maps for objects.
     */
    private val productListQueryArgsAdapter: JsonAdapter<Map<String, Any>> =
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
     * Each key that appears must hold a non-null value or reading stops at once with
     * unexpectedNull. Keys never seen are caught after endObject by missingProperty, so a result
     * is only built when all three are present.
     */
    override fun fromJson(reader: JsonReader): ProductListBrandPromoCampaignArgs {
        reader.beginObject()
        var brandPromoId: String? = null
        var campaignId: String? = null
        var productListQueryArgs: Map<String, Any>? = null

        while (reader.hasNext()) {
            // Unmatched names return -1 without being consumed, so the name is skipped before its
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }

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
                    // campaignId is read through the String adapter created for brandPromoId, and
                    // a null here reports campaignId.
                    campaignId = brandPromoIdAdapter.fromJson(reader)
                    if (campaignId == null) {
                        throw Util.unexpectedNull(
                            "campaignId",
                            "campaignId",
                            reader,
                        )
                    }
                }

                2 -> {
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
        return ProductListBrandPromoCampaignArgs(
            brandPromoId = brandPromoId ?: throw Util.missingProperty("brandPromoId", "brandPromoId", reader),
            campaignId = campaignId ?: throw Util.missingProperty("campaignId", "campaignId", reader),
            productListQueryArgs = productListQueryArgs ?: throw Util.missingProperty("productListQueryArgs", "productListQueryArgs", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ProductListBrandPromoCampaignArgs?,
    ) {
        // Nulls are rejected; nullable callers wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brandPromoId")
        brandPromoIdAdapter.toJson(writer, value_.brandPromoId)
        writer.name("campaignId")
        brandPromoIdAdapter.toJson(writer, value_.campaignId)
        writer.name("productListQueryArgs")
        productListQueryArgsAdapter.toJson(writer, value_.productListQueryArgs)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(55) {
            append("GeneratedJsonAdapter(")
            append("ProductListBrandPromoCampaignArgs")
            append(')')
        }
}
