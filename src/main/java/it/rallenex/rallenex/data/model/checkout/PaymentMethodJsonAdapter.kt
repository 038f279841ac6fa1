/*
 * Converts PaymentMethod to and from a JSON object, using one sub-adapter per value type that is
 * taken from the Moshi instance at construction. fromJson reads the object's keys in any order and
 * matches each one against options by index. It stores each value in a local and builds the
 * PaymentMethod only after endObject, so required values are checked once the whole object has
 * been read. toJson writes thirteen names in a fixed order. The key list in options and the when
 * branches share index positions, so reordering one without the other sends values to the wrong
 * property.
 */
package it.rallenex.rallenex.data.model.checkout

import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Tracking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [PaymentMethod].
 */
class PaymentMethodJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentMethod>() {
    /**
     * selectName returns the position of a name in this list. The tenth entry, description, is
     * read into covidMessage, so here the JSON key and the property name differ.
     */
    private val options = JsonReader.Options.of(
        "label",
        "name",
        "card_id",
        "card_brand",
        "price",
        "disabled",
        "disabled_disclaimer",
        "button_delete",
        "button_confirm",
        "description",
        "tracking",
        "image_url",
        "external_payment_id",
    )

    /**
     * Non-null String adapter shared by label and name; a JSON null for either one is rejected in
     * fromJson.
     */
    private val labelAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")
    /**
     * Nullable String adapter shared by every optional text property, from card_id through
     * external_payment_id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cardId")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "disabled")
    /**
     * Reads and writes the list stored under the description key. A null list is accepted and kept
     * as null.
     */
    private val covidMessageAdapter: JsonAdapter<List<DynamicStringComponent>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
            emptySet(),
            "covidMessage",
        )
    private val trackingAdapter: JsonAdapter<List<Tracking>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Tracking::class.java), emptySet(), "tracking")

    /**
     * Every local starts as null, so after the loop a null means the key never appeared. If a key
     * is repeated, its last value wins.
     */
    override fun fromJson(reader: JsonReader): PaymentMethod {
        reader.beginObject()
        var label: String? = null
        var name: String? = null
        var cardId: String? = null
        var cardBrand: String? = null
        var price: String? = null
        var disabled: Boolean? = null
        var disabledDisclaimer: String? = null
        var buttonDelete: String? = null
        var buttonConfirm: String? = null
        var covidMessage: List<DynamicStringComponent>? = null
        var tracking: List<Tracking>? = null
        var imageUrl: String? = null
        var externalPaymentId: String? = null

        while (reader.hasNext()) {
            // Example: for {"price":"9","x":1}, selectName returns 4 for price and -1 for x. The
            // name and value of x are both skipped so the reader stays in step.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws unexpectedNull right away, while a missing key
                    // is caught after the loop by missingProperty.
                    label = labelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                }
                1 -> {
                    name = labelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> cardId = nullableStringAdapter.fromJson(reader)
                3 -> cardBrand = nullableStringAdapter.fromJson(reader)
                4 -> price = nullableStringAdapter.fromJson(reader)
                5 -> {
                    disabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("disabled", "disabled", reader)
                }
                6 -> disabledDisclaimer = nullableStringAdapter.fromJson(reader)
                7 -> buttonDelete = nullableStringAdapter.fromJson(reader)
                8 -> buttonConfirm = nullableStringAdapter.fromJson(reader)
                9 -> covidMessage = covidMessageAdapter.fromJson(reader)
                10 -> tracking = trackingAdapter.fromJson(reader)
                11 -> imageUrl = nullableStringAdapter.fromJson(reader)
                12 -> externalPaymentId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Keys not listed in options are skipped, so extra fields do not make the read
                    // fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // label, name and disabled must have been seen; any other property that was absent from
        // the JSON becomes null.
        return PaymentMethod(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            cardId = cardId,
            cardBrand = cardBrand,
            price = price,
            disabled = disabled ?: throw Util.missingProperty("disabled", "disabled", reader),
            disabledDisclaimer = disabledDisclaimer,
            buttonDelete = buttonDelete,
            buttonConfirm = buttonConfirm,
            covidMessage = covidMessage,
            tracking = tracking,
            imageUrl = imageUrl,
            externalPaymentId = externalPaymentId,
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentMethod?) {
        // Null is refused here; callers that need to write null wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("name")
        labelAdapter.toJson(writer, value.name)
        writer.name("card_id")
        nullableStringAdapter.toJson(writer, value.cardId)
        writer.name("card_brand")
        nullableStringAdapter.toJson(writer, value.cardBrand)
        writer.name("price")
        nullableStringAdapter.toJson(writer, value.price)
        writer.name("disabled")
        booleanAdapter.toJson(writer, value.disabled)
        writer.name("disabled_disclaimer")
        nullableStringAdapter.toJson(writer, value.disabledDisclaimer)
        writer.name("button_delete")
        nullableStringAdapter.toJson(writer, value.buttonDelete)
        writer.name("button_confirm")
        nullableStringAdapter.toJson(writer, value.buttonConfirm)
        // covidMessage is written under description, the same key fromJson reads it from.
        writer.name("description")
        covidMessageAdapter.toJson(writer, value.covidMessage)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value.tracking)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("external_payment_id")
        nullableStringAdapter.toJson(writer, value.externalPaymentId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PaymentMethod)"
}
