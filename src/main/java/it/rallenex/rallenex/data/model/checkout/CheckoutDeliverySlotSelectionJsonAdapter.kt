/*
 * Reads and writes CheckoutDeliverySlotSelection JSON through Moshi. Sub-adapters for strings, the
 * subtitle list, doubles and the boxed Int and Double come from Moshi once, and several of them
 * serve more than one field. fromJson collects each key into a nullable local and skips keys not
 * listed in options. It then builds the selection, rejecting a null or missing value for any of
 * the six required fields. toJson emits all ten keys in the same order as options.
 */
package it.rallenex.rallenex.data.model.checkout

import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "CloseJsonAdapter", "DEPRECATION")
internal class CheckoutDeliverySlotSelectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CheckoutDeliverySlotSelection>() {
    /**
     * Indices follow this order, so delivery_time_end is 4 and delivery_cost_variation_original is
     * 9. The when branches in fromJson depend on it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "subtitle",
            "date",
            "time",
            "delivery_time_end",
            "delivery_cost",
            "delivery_cost_variation",
            "delivery_cost_variation_badge",
            "delivery_timeframe",
            "delivery_cost_variation_original",
        )

    /**
     * Serves title, date and time, none of which may be null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Shared by delivery_time_end and delivery_cost_variation_badge; a JSON null is kept as null
     * for both.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "timeEnd")
    /**
     * The element type is given explicitly with Types.newParameterizedType because
     * List<DynamicStringComponent> loses its type argument at runtime.
     */
    private val subtitleAdapter: JsonAdapter<List<DynamicStringComponent>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DynamicStringComponent::class.java,
            ),
            emptySet(),
            "subtitle",
        )
    /**
     * Built on the primitive double type for the two required costs. The boxed adapters below are
     * used where null is allowed.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "deliveryCost")
    /**
     * Boxed Int so that delivery_timeframe may be null or absent.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "deliveryTimeframe")
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "deliveryCostVariationOriginal")

    /**
     * A key seen twice keeps its last value; missing optional keys leave null.
     */
    override fun fromJson(reader: JsonReader): CheckoutDeliverySlotSelection {
        var title: String? = null
        var subtitle: List<DynamicStringComponent>? = null
        var date: String? = null
        var time: String? = null
        var timeEnd: String? = null
        var deliveryCost: Double? = null
        var deliveryCostVariation: Double? = null
        var deliveryCostVariationBadge: String? = null
        var deliveryTimeframe: Int? = null
        var deliveryCostVariationOriginal: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> subtitle = subtitleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                2 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                3 -> time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                4 -> timeEnd = nullableStringAdapter.fromJson(reader)
                // deliveryCost and deliveryCostVariation both come through doubleAdapter, so a
                // whole number such as 3 in the JSON reads as 3.0.
                5 -> deliveryCost = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deliveryCost", "delivery_cost", reader)
                6 -> deliveryCostVariation = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deliveryCostVariation", "delivery_cost_variation", reader)
                7 -> deliveryCostVariationBadge = nullableStringAdapter.fromJson(reader)
                8 -> deliveryTimeframe = integerAdapter.fromJson(reader)
                9 -> deliveryCostVariationOriginal = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unlisted keys are dropped, so extra fields in the input never fail the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required checks happen only now. An object lacking "time" passes the loop and fails here
        // with a missing-property error naming time.
        return CheckoutDeliverySlotSelection(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
            date = date ?: throw Util.missingProperty("date", "date", reader),
            time = time ?: throw Util.missingProperty("time", "time", reader),
            timeEnd = timeEnd,
            deliveryCost = deliveryCost ?: throw Util.missingProperty("deliveryCost", "delivery_cost", reader),
            deliveryCostVariation = deliveryCostVariation ?: throw Util.missingProperty("deliveryCostVariation", "delivery_cost_variation", reader),
            deliveryCostVariationBadge = deliveryCostVariationBadge,
            deliveryTimeframe = deliveryTimeframe,
            deliveryCostVariationOriginal = deliveryCostVariationOriginal,
        )
    }

    /**
     * Calling this directly with null throws; wrap with nullSafe() to allow it. Unset optional
     * strings and boxed numbers are written as null, subject to the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: CheckoutDeliverySlotSelection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("subtitle")
        subtitleAdapter.toJson(writer, value_.subtitle)

        writer.name("date")
        stringAdapter.toJson(writer, value_.date)

        writer.name("time")
        stringAdapter.toJson(writer, value_.time)

        writer.name("delivery_time_end")
        nullableStringAdapter.toJson(writer, value_.timeEnd)

        writer.name("delivery_cost")
        // JsonWriter rejects NaN or infinite doubles unless it is lenient, so such costs fail
        // here.
        doubleAdapter.toJson(writer, value_.deliveryCost)

        writer.name("delivery_cost_variation")
        doubleAdapter.toJson(writer, value_.deliveryCostVariation)

        writer.name("delivery_cost_variation_badge")
        nullableStringAdapter.toJson(writer, value_.deliveryCostVariationBadge)

        writer.name("delivery_timeframe")
        integerAdapter.toJson(writer, value_.deliveryTimeframe)

        writer.name("delivery_cost_variation_original")
        nullableDoubleAdapter.toJson(writer, value_.deliveryCostVariationOriginal)

        writer.endObject()
    }

    /**
     * 51 is the exact length: 21 characters for the prefix, 29 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String =
        buildString(51) {
            append("GeneratedJsonAdapter(")
            append("CheckoutDeliverySlotSelection")
            append(')')
        }
}
