/*
 * Converts CheckoutPaymentMethodSelection to and from JSON with Moshi. fromJson walks the object's
 * keys once and matches each against the options table by index. It hands the value to one of two
 * delegates: one reads the five string fields and the other reads the subtitle list. toJson writes
 * the six keys back in a fixed order through the same delegates. Beyond the delegates built in the
 * constructor, the adapter keeps no state between calls.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import it.rallenex.rallenex.data.model.DynamicStringComponent

class CheckoutPaymentMethodSelectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckoutPaymentMethodSelection>() {
    /**
     * Indices 0 to 5 in this list are the branch numbers in fromJson's when, so reordering it
     * means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "card_id", "billing_address_id",
        "title", "subtitle", "external_payment_id"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "name"
    )
    private val subtitleAdapter: JsonAdapter<List<DynamicStringComponent>?> = moshi.adapter<List<DynamicStringComponent>?>(
        Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
        emptySet(), "subtitle"
    )

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("CheckoutPaymentMethodSelection").append(')')
    }

    override fun fromJson(reader: JsonReader): CheckoutPaymentMethodSelection {
        var name: String? = null
        var cardId: String? = null
        var billingAddressId: String? = null
        var title: String? = null
        var subtitle: List<DynamicStringComponent>? = null
        var externalPaymentId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index or -1, and an unknown key is skipped along with
            // its value; for {"card_id":"c1","extra":1} the result has cardId = "c1" and every
            // other field null.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> name = this.stringAdapter.fromJson(reader)

                1 -> cardId = this.stringAdapter.fromJson(reader)

                2 -> billingAddressId = this.stringAdapter.fromJson(reader)

                3 -> title = this.stringAdapter.fromJson(reader)

                4 -> subtitle = this.subtitleAdapter.fromJson(reader)

                5 -> externalPaymentId = this.stringAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        return CheckoutPaymentMethodSelection(
            name = name,
            cardId = cardId,
            billingAddressId = billingAddressId,
            title = title,
            subtitle = subtitle,
            externalPaymentId = externalPaymentId,
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckoutPaymentMethodSelection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties still go through name(); with serializeNulls off, the writer drops a
        // name whose value is null, so such keys are left out of the output.
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("card_id")
        this.stringAdapter.toJson(writer, value.cardId)
        writer.name("billing_address_id")
        this.stringAdapter.toJson(writer, value.billingAddressId)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        this.subtitleAdapter.toJson(writer, value.subtitle)
        writer.name("external_payment_id")
        this.stringAdapter.toJson(writer, value.externalPaymentId)
        writer.endObject()
    }
}
