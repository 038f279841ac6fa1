/*
 * Converts EditOrderCheckoutPaymentMethod to and from a JSON object with "selection" and
 * "card_form" members, each handled by its own Moshi adapter for the nested type. The JSON name
 * "card_form" differs from the Kotlin property cardForm. Reading and writing use the snake_case
 * name, while error messages pass both names. fromJson stores each member in a local and builds
 * the object only after the closing brace.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EditOrderCheckoutPaymentMethodJsonAdapter(moshi: Moshi) : JsonAdapter<EditOrderCheckoutPaymentMethod>() {
    private val options = JsonReader.Options.of("selection", "card_form")

    private val selectionAdapter =
        moshi.adapter<EditOrderCheckoutPaymentMethodSelection>(EditOrderCheckoutPaymentMethodSelection::class.java, emptySet(), "selection")

    /**
     * The "cardForm" argument is the Kotlin property name, not the JSON member name.
     */
    private val cardFormAdapter = moshi.adapter<EditOrderCreditCardForm>(EditOrderCreditCardForm::class.java, emptySet(), "cardForm")

    override fun fromJson(reader: JsonReader): EditOrderCheckoutPaymentMethod? {
        var selection: EditOrderCheckoutPaymentMethodSelection? = null
        var cardForm: EditOrderCreditCardForm? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    selection = selectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selection", "selection", reader)
                }
                1 -> {
                    // unexpectedNull receives the property name and then the JSON name, here
                    // cardForm and card_form, so its message can mention both.
                    cardForm = cardFormAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardForm", "card_form", reader)
                }
            }
        }
        reader.endObject()
        return EditOrderCheckoutPaymentMethod(
            selection = selection ?: throw Util.missingProperty("selection", "selection", reader),
            cardForm = cardForm ?: throw Util.missingProperty("cardForm", "card_form", reader)
        )
    }

    /**
     * Output always lists selection before card_form, whatever order the input had.
     */
    override fun toJson(writer: JsonWriter, value_: EditOrderCheckoutPaymentMethod?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("selection")
        selectionAdapter.toJson(writer, value_.selection)
        writer.name("card_form")
        cardFormAdapter.toJson(writer, value_.cardForm)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(52) { append("GeneratedJsonAdapter(EditOrderCheckoutPaymentMethod)") }
}
