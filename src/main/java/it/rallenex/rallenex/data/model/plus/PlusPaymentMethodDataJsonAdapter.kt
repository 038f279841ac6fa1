/*
 * Converts PlusPaymentMethodData to and from a JSON object with seven snake_case keys, one per
 * constructor property. The constructor resolves one Moshi adapter per distinct property type and
 * keeps them. Both fromJson and toJson send every property through those adapters. Reading accepts
 * keys in any order, skips unknown ones and leaves absent ones null.
 */
package it.rallenex.rallenex.data.model.plus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import it.rallenex.rallenex.data.model.DeleteConfirmationData
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.creditcard.CreditCardForm

internal class PlusPaymentMethodDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlusPaymentMethodData>() {
    /**
     * Key order fixes the index selectName returns, from button_confirm at 0 through selection at
     * 6, and must stay in step with the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "button_confirm",
            "title",
            "delete_card_confirmation",
            "card_form",
            "button_add_card",
            "cards",
            "selection",
        )

    /**
     * Resolved once here, so a type Moshi cannot adapt fails when this adapter is constructed, and
     * the third argument names the field in that error. This one list adapter also reads and
     * writes title and button_add_card, which share its type.
     */
    private val buttonConfirmAdapter: JsonAdapter<List<DynamicStringComponent>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
            emptySet(),
            "buttonConfirm",
        )

    private val deleteConfirmationAdapter: JsonAdapter<DeleteConfirmationData?> =
        moshi.adapter(
            DeleteConfirmationData::class.java,
            emptySet(),
            "deleteCardConfirmation",
        )

    private val cardFormAdapter: JsonAdapter<CreditCardForm?> =
        moshi.adapter(CreditCardForm::class.java, emptySet(), "cardForm")

    private val cardsAdapter: JsonAdapter<List<PlusCardData>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PlusCardData::class.java),
            emptySet(),
            "cards",
        )

    private val selectionAdapter: JsonAdapter<PlusCardSelection?> =
        moshi.adapter(
            PlusCardSelection::class.java,
            emptySet(),
            "selection",
        )

    /**
     * Fills one nullable local per key and builds the result only after endObject. A repeated key
     * overwrites the earlier value, and no property is required, so {} yields an object with all
     * seven properties null.
     */
    override fun fromJson(reader: JsonReader): PlusPaymentMethodData {
        reader.beginObject()
        var buttonConfirm: List<DynamicStringComponent>? = null
        var title: List<DynamicStringComponent>? = null
        var deleteCardConfirmation: DeleteConfirmationData? = null
        var cardForm: CreditCardForm? = null
        var buttonAddCard: List<DynamicStringComponent>? = null
        var cards: List<PlusCardData>? = null
        var selection: PlusCardSelection? = null

        while (reader.hasNext()) {
            // selectName returns -1 without consuming an unmatched name, which is why that branch
            // must call skipName before skipValue.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    buttonConfirm = buttonConfirmAdapter.fromJson(reader)
                }

                1 -> {
                    title = buttonConfirmAdapter.fromJson(reader)
                }

                2 -> {
                    deleteCardConfirmation = deleteConfirmationAdapter.fromJson(reader)
                }

                3 -> {
                    cardForm = cardFormAdapter.fromJson(reader)
                }

                4 -> {
                    buttonAddCard = buttonConfirmAdapter.fromJson(reader)
                }

                5 -> {
                    cards = cardsAdapter.fromJson(reader)
                }

                6 -> {
                    selection = selectionAdapter.fromJson(reader)
                }

                else -> {}
            }
        }
        reader.endObject()
        return PlusPaymentMethodData(
            buttonConfirm = buttonConfirm,
            title = title,
            deleteCardConfirmation = deleteCardConfirmation,
            cardForm = cardForm,
            buttonAddCard = buttonAddCard,
            cards = cards,
            selection = selection,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PlusPaymentMethodData?,
    ) {
        // A null value is rejected rather than written; nullable use goes through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written on every call, in the same order as options.
        writer.beginObject()
        writer.name("button_confirm")
        buttonConfirmAdapter.toJson(writer, value_.buttonConfirm)
        writer.name("title")
        buttonConfirmAdapter.toJson(writer, value_.title)
        writer.name("delete_card_confirmation")
        deleteConfirmationAdapter.toJson(writer, value_.deleteCardConfirmation)
        writer.name("card_form")
        cardFormAdapter.toJson(writer, value_.cardForm)
        writer.name("button_add_card")
        buttonConfirmAdapter.toJson(writer, value_.buttonAddCard)
        writer.name("cards")
        cardsAdapter.toJson(writer, value_.cards)
        writer.name("selection")
        selectionAdapter.toJson(writer, value_.selection)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(")
            append("PlusPaymentMethodData")
            append(')')
        }
}
