/*
 * Converts between a JSON object and ProductInformation, matching keys through a fixed option
 * table and handing each value to a child adapter fetched once from Moshi at construction.
 * fromJson accepts keys in any order and collects them into nullable locals. It checks required
 * fields only after the whole object is read, then builds the data class and assigns layout
 * separately on the result, since layout is not a constructor argument. toJson writes the same
 * eight keys back in table order.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ProductInformationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductInformation>() {
    /**
     * selectName returns a key's index in this list, so the order here must match the when
     * branches in fromJson; a new key is appended here and given a branch, and unknown keys yield
     * -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("widget_id",
        "widget_type", "store_id", "product_id", "call_for_details", "disclaimer", "list",
        "layout")

    /**
     * Shared by widget_id, widget_type and layout; a JSON null comes back as null, so each branch
     * throws unexpectedNull itself.
     */
    private val widgetIdAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "widgetId")

    /**
     * Also reused for product_id; both keys may be null.
     */
    private val storeIdAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "storeId")

    private val callForDetailsAdapter: JsonAdapter<CallForDetails?> =
        moshi.adapter<CallForDetails?>(CallForDetails::class.java, emptySet(), "callForDetails")

    private val disclaimerAdapter: JsonAdapter<List<DynamicStringComponent>?> =
        moshi.adapter<List<DynamicStringComponent>?>(
            Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
            emptySet(), "disclaimer")

    private val accordionSectionsAdapter: JsonAdapter<List<AccordionSection>> =
        moshi.adapter<List<AccordionSection>>(
            Types.newParameterizedType(List::class.java, AccordionSection::class.java),
            emptySet(), "list")

    /**
     * Example: {"widget_id":"w","widget_type":"t","list":[]} yields null storeId, productId,
     * callForDetails and disclaimer and leaves layout at its default; dropping "list" throws
     * missingProperty after the loop, while "list": null throws unexpectedNull at once. A repeated
     * key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ProductInformation {
        var widgetId: String? = null
        var widgetType: String? = null
        var storeId: String? = null
        var productId: String? = null
        var callForDetails: CallForDetails? = null
        var disclaimer: List<DynamicStringComponent>? = null
        var accordionSections: List<AccordionSection>? = null
        var layout: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> widgetId = widgetIdAdapter.fromJson(reader) ?: throw unexpectedNull("widgetId",
                    "widget_id", reader)
                1 -> widgetType = widgetIdAdapter.fromJson(reader)
                    ?: throw unexpectedNull("widgetType", "widget_type", reader)
                2 -> storeId = storeIdAdapter.fromJson(reader)
                3 -> productId = storeIdAdapter.fromJson(reader)
                4 -> callForDetails = callForDetailsAdapter.fromJson(reader)
                5 -> disclaimer = disclaimerAdapter.fromJson(reader)
                6 -> accordionSections = accordionSectionsAdapter.fromJson(reader)
                    ?: throw unexpectedNull("list", "list", reader)
                7 -> layout = widgetIdAdapter.fromJson(reader)
                    ?: throw unexpectedNull("layout", "layout", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ProductInformation(
            widgetId ?: throw missingProperty("widgetId", "widget_id", reader),
            widgetType ?: throw missingProperty("widgetType", "widget_type", reader),
            storeId, productId, callForDetails, disclaimer,
            accordionSections ?: throw missingProperty("list", "list", reader)
        ).apply {
            // An absent layout key keeps the value the object already holds instead of overwriting
            // it with null.
            this.layout = layout ?: this.layout
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProductInformation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget_id")
        widgetIdAdapter.toJson(writer, value_.widgetId)
        writer.name("widget_type")
        widgetIdAdapter.toJson(writer, value_.widgetType)
        writer.name("store_id")
        // Null fields go through the child adapter's null handling, so whether their keys appear
        // depends on the writer's serializeNulls setting, which is off by default.
        storeIdAdapter.toJson(writer, value_.storeId)
        writer.name("product_id")
        storeIdAdapter.toJson(writer, value_.productId)
        writer.name("call_for_details")
        callForDetailsAdapter.toJson(writer, value_.callForDetails)
        writer.name("disclaimer")
        disclaimerAdapter.toJson(writer, value_.disclaimer)
        writer.name("list")
        accordionSectionsAdapter.toJson(writer, value_.list)
        writer.name("layout")
        widgetIdAdapter.toJson(writer, value_.layout)
        writer.endObject()
    }

    /**
     * The capacity 40 is the exact result length: 21 characters for GeneratedJsonAdapter(, 18 for
     * ProductInformation and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ProductInformation").append(')')
    }
}
