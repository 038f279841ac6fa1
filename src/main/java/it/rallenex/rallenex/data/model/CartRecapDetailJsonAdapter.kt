/*
 * Converts a CartRecapDetail to and from a JSON object with Moshi, using three delegate adapters
 * looked up once from the supplied Moshi. fromJson reads the four keys in any order into locals
 * and then builds the object, requiring label and amount. toJson writes the same four keys in a
 * fixed order.
 */
package it.rallenex.rallenex.data.model

import app.ui.theme.Color2 as EverliColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class CartRecapDetailJsonAdapter(moshi: Moshi) : JsonAdapter<CartRecapDetail>() {
    /**
     * Indices 0 to 3 here select the branches of the when in fromJson, so this order must stay in
     * step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "amount", "color", "icon")

    /**
     * One adapter serves both label and amount, which share a list type.
     */
    private val listAdapter: JsonAdapter<List<DynamicStringComponent>> = moshi.adapter<List<DynamicStringComponent>>(
        Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
        emptySet(),
        "label"
    )

    private val colorAdapter: JsonAdapter<EverliColor?> = moshi.adapter<EverliColor?>(
        EverliColor::class.java,
        emptySet(),
        "color"
    )

    private val iconAdapter: JsonAdapter<CartRecapDetail.RecapIcon?> =
        moshi.adapter<CartRecapDetail.RecapIcon?>(
            CartRecapDetail.RecapIcon::class.java,
            emptySet(),
            "icon"
        )

    /**
     * Unknown keys are skipped, a repeated key keeps its last value, and color and icon may be
     * null or absent. label and amount throw a JsonDataException when given as JSON null or left
     * out.
     */
    override fun fromJson(reader: JsonReader): CartRecapDetail {
        var label: List<DynamicStringComponent>? = null
        var amount: List<DynamicStringComponent>? = null
        var color: EverliColor? = null
        var icon: CartRecapDetail.RecapIcon? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // skipName followed by skipValue discards an unmatched key together with its
                    // entire value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    label = listAdapter.fromJson(reader)
                    if (label == null) {
                        throw Util.unexpectedNull("label", "label", reader)
                    }
                }

                1 -> {
                    amount = listAdapter.fromJson(reader)
                    if (amount == null) {
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }
                }

                2 -> color = colorAdapter.fromJson(reader)
                3 -> icon = iconAdapter.fromJson(reader)
            }
        }
        // The object is closed before the required checks, so a missing label or amount is
        // reported only after the full object is consumed.
        reader.endObject()
        return CartRecapDetail(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            color = color,
            icon = icon,
        )
    }

    /**
     * A null value throws instead of writing null; wrap with nullSafe() for nullable output.
     * Whether null color or icon keys appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CartRecapDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        listAdapter.toJson(writer, value_.label)
        writer.name("amount")
        listAdapter.toJson(writer, value_.amount)
        writer.name("color")
        colorAdapter.toJson(writer, value_.color)
        writer.name("icon")
        iconAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }

    /**
     * 37 is the exact result length: 21 for "GeneratedJsonAdapter(", 15 for "CartRecapDetail" and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CartRecapDetail").append(')')
    }
}
