/*
 * Converts ReplacementProduct values to and from JSON objects with Moshi. The constructor gets one
 * delegate adapter per value type from the supplied Moshi instance, and fromJson and toJson share
 * those delegates along with the options table of JSON keys. fromJson collects each key into a
 * local and rejects explicit nulls and missing keys for required properties. It then builds the
 * object and applies layout afterwards, because layout is set as a property rather than passed to
 * the constructor. toJson writes all eighteen keys in the same order as the options table.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReplacementProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReplacementProduct>() {
    /**
     * Key order matters here: selectName returns the position of a matched key in this list, and
     * the branches in fromJson are numbered to match. Inserting or reordering a key therefore
     * means renumbering those branches as well.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("widget_id",
            "widget_type", "id", "location_id", "store_id", "item_id", "replaced_product_id",
            "name", "description", "price_per_type", "thumbnail", "amount", "button_see_product",
            "link", "selected", "replacement_source", "tracking", "layout")

    /**
     * Used for every required string key. Both this and nullableStringAdapter request the String
     * adapter, so whether a value is required comes only from the null checks fromJson performs
     * after each read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "widgetId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "itemId")

    /**
     * This adapter and nullableDynamicStringListAdapter request the same list type. name and
     * amount use this one and are then null-checked, while description, price_per_type and
     * button_see_product use the nullable one without checks.
     */
    private val dynamicStringListAdapter: JsonAdapter<List<DynamicStringComponent>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
            emptySet(), "name")

    private val nullableDynamicStringListAdapter: JsonAdapter<List<DynamicStringComponent>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
            emptySet(), "description")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "selected")

    /**
     * Used for tracking, which fromJson reads without a null check, so a JSON null or an absent
     * key leaves tracking null when the object is built.
     */
    private val trackingListAdapter: JsonAdapter<List<Tracking>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Tracking::class.java),
            emptySet(), "tracking")

    /**
     * Capacity 40 matches the result exactly: 21 characters for "GeneratedJsonAdapter(", 18 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("ReplacementProduct").append(')') }

    /**
     * Locals start as null so that, after the loop, null means the key never appeared, and a
     * repeated key overwrites the earlier value. For example, {"id": null} fails inside the loop
     * with unexpectedNull, while an object lacking "id" gets through the loop and fails afterwards
     * with missingProperty.
     */
    override fun fromJson(reader: JsonReader): ReplacementProduct {
        var widgetId: String? = null
        var widgetType: String? = null
        var id: String? = null
        var locationId: String? = null
        var storeId: String? = null
        var itemId: String? = null
        var replacedProductId: String? = null
        var name: List<DynamicStringComponent>? = null
        var description: List<DynamicStringComponent>? = null
        var pricePerType: List<DynamicStringComponent>? = null
        var thumbnail: String? = null
        var amount: List<DynamicStringComponent>? = null
        var buttonSeeProduct: List<DynamicStringComponent>? = null
        var link: String? = null
        var selected: Boolean? = null
        var replacementSource: String? = null
        var tracking: List<Tracking>? = null
        var layout: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    widgetId = this.stringAdapter.fromJson(reader)
                    if (widgetId == null) {
                        throw Util.unexpectedNull("widgetId", "widget_id", reader)
                    }
                }
                1 -> {
                    widgetType = this.stringAdapter.fromJson(reader)
                    if (widgetType == null) {
                        throw Util.unexpectedNull("widgetType", "widget_type", reader)
                    }
                }
                2 -> {
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                3 -> {
                    locationId = this.stringAdapter.fromJson(reader)
                    if (locationId == null) {
                        throw Util.unexpectedNull("locationId", "location_id", reader)
                    }
                }
                4 -> {
                    storeId = this.stringAdapter.fromJson(reader)
                    if (storeId == null) {
                        throw Util.unexpectedNull("storeId", "store_id", reader)
                    }
                }
                // item_id is optional: a JSON null and an absent key both leave itemId null
                // without raising an error.
                5 -> itemId = this.nullableStringAdapter.fromJson(reader)
                6 -> {
                    replacedProductId = this.stringAdapter.fromJson(reader)
                    if (replacedProductId == null) {
                        throw Util.unexpectedNull("replacedProductId", "replaced_product_id", reader)
                    }
                }
                7 -> {
                    name = this.dynamicStringListAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                // description, price_per_type, thumbnail, button_see_product, selected and
                // replacement_source are read the same way as item_id, accepting null without
                // complaint.
                8 -> description = this.nullableDynamicStringListAdapter.fromJson(reader)
                9 -> pricePerType = this.nullableDynamicStringListAdapter.fromJson(reader)
                10 -> thumbnail = this.nullableStringAdapter.fromJson(reader)
                11 -> {
                    amount = this.dynamicStringListAdapter.fromJson(reader)
                    if (amount == null) {
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }
                }
                12 -> buttonSeeProduct = this.nullableDynamicStringListAdapter.fromJson(reader)
                13 -> {
                    link = this.stringAdapter.fromJson(reader)
                    if (link == null) {
                        throw Util.unexpectedNull("link", "link", reader)
                    }
                }
                14 -> selected = this.nullableBooleanAdapter.fromJson(reader)
                15 -> replacementSource = this.nullableStringAdapter.fromJson(reader)
                16 -> tracking = this.trackingListAdapter.fromJson(reader)
                // layout rejects an explicit null, yet it has no missingProperty check below, so
                // an object without the key still parses.
                17 -> {
                    layout = this.stringAdapter.fromJson(reader)
                    if (layout == null) {
                        throw Util.unexpectedNull("layout", "layout", reader)
                    }
                }
                -1 -> {
                    // A key not in options yields -1, and both its name and its value are skipped
                    // so the reader ends up on the next key; an extra "foo": {...} is ignored
                    // whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must come before the missing-key checks so that every key has been seen. The
        // checks cover only the nine required constructor arguments.
        reader.endObject()
        if (widgetId == null) {
            throw Util.missingProperty("widgetId", "widget_id", reader)
        }
        if (widgetType == null) {
            throw Util.missingProperty("widgetType", "widget_type", reader)
        }
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (locationId == null) {
            throw Util.missingProperty("locationId", "location_id", reader)
        }
        if (storeId == null) {
            throw Util.missingProperty("storeId", "store_id", reader)
        }
        if (replacedProductId == null) {
            throw Util.missingProperty("replacedProductId", "replaced_product_id", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (amount == null) {
            throw Util.missingProperty("amount", "amount", reader)
        }
        if (link == null) {
            throw Util.missingProperty("link", "link", reader)
        }
        // The checks above smart-cast the nine required locals, so they can be passed as non-null
        // arguments.
        return ReplacementProduct(widgetId, widgetType, id, locationId, storeId,
                itemId, replacedProductId, name, description, pricePerType, thumbnail, amount,
                buttonSeeProduct, link, selected, replacementSource, tracking).apply {
                    // When layout was absent its local is null, and the elvis keeps whatever
                    // layout the newly built object already holds instead of overwriting it.
                    this.layout = layout ?: this.layout
                }
    }

    /**
     * Writes keys in options order, with required properties going through the strict adapters and
     * nullable ones through the nullable adapters. Whether a null value appears as JSON null or is
     * dropped along with its name depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ReplacementProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget_id")
        this.stringAdapter.toJson(writer, value_.widgetId)
        writer.name("widget_type")
        this.stringAdapter.toJson(writer, value_.widgetType)
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("location_id")
        this.stringAdapter.toJson(writer, value_.locationId)
        writer.name("store_id")
        this.stringAdapter.toJson(writer, value_.storeId)
        writer.name("item_id")
        this.nullableStringAdapter.toJson(writer, value_.itemId)
        writer.name("replaced_product_id")
        this.stringAdapter.toJson(writer, value_.replacedProductId)
        writer.name("name")
        this.dynamicStringListAdapter.toJson(writer, value_.name)
        writer.name("description")
        this.nullableDynamicStringListAdapter.toJson(writer, value_.description)
        writer.name("price_per_type")
        this.nullableDynamicStringListAdapter.toJson(writer, value_.pricePerType)
        writer.name("thumbnail")
        this.nullableStringAdapter.toJson(writer, value_.thumbnail)
        writer.name("amount")
        this.dynamicStringListAdapter.toJson(writer, value_.amount)
        writer.name("button_see_product")
        this.nullableDynamicStringListAdapter.toJson(writer, value_.buttonSeeProduct)
        writer.name("link")
        this.stringAdapter.toJson(writer, value_.link)
        writer.name("selected")
        this.nullableBooleanAdapter.toJson(writer, value_.selected)
        writer.name("replacement_source")
        this.nullableStringAdapter.toJson(writer, value_.replacementSource)
        writer.name("tracking")
        this.trackingListAdapter.toJson(writer, value_.tracking)
        writer.name("layout")
        this.stringAdapter.toJson(writer, value_.layout)
        writer.endObject()
    }
}
