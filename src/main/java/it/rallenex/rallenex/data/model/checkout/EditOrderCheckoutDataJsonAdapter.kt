/*
 * Converts EditOrderCheckoutData to and from JSON, giving each field to a Moshi adapter that is
 * looked up once, by type, when this adapter is constructed. fromJson reads keys in any order into
 * nullable locals, and a later duplicate key overwrites the earlier value. It then builds the
 * object, throwing for any required field that was absent. Fields that are non-null in the model
 * also reject an explicit JSON null as soon as it is read, while nullable ones accept both absence
 * and null. toJson writes all seventeen keys in declaration order.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Header
import it.rallenex.rallenex.data.model.Widget

class EditOrderCheckoutDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EditOrderCheckoutData>() {

    /**
     * Each name's index here is its branch number in fromJson's when, from 0 for header to 16 for
     * currency. Inserting or reordering a name means renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "header", "sticky", "delivery_slot", "delivery_address", "meal_vouchers",
        "payment_method", "notes", "recap", "disclaimer", "field_overage",
        "overage_tooltip", "button_confirm", "confirm_enabled", "disclaimer_notes",
        "mobile_payment_auth_needed", "amount", "currency",
    )

    /**
     * The empty set means no qualifier annotations, so the adapter is chosen by the Header type
     * alone.
     */
    private val headerAdapter = moshi.adapter<Header>(Header::class.java, emptySet(), "header")

    private val stickyAdapter = moshi.adapter<Widget>(Widget::class.java, emptySet(), "sticky")

    private val deliverySlotAdapter = moshi.adapter<EditOrderCheckoutDeliverySlot>(
        EditOrderCheckoutDeliverySlot::class.java, emptySet(), "deliverySlot",
    )

    private val deliveryAddressAdapter = moshi.adapter<EditOrderCheckoutDeliveryAddress>(
        EditOrderCheckoutDeliveryAddress::class.java, emptySet(), "deliveryAddress",
    )

    private val mealVouchersAdapter = moshi.adapter<CheckoutMealVouchers?>(
        CheckoutMealVouchers::class.java, emptySet(), "mealVouchers",
    )

    private val paymentMethodAdapter = moshi.adapter<EditOrderCheckoutPaymentMethod>(
        EditOrderCheckoutPaymentMethod::class.java, emptySet(), "paymentMethod",
    )

    private val notesAdapter = moshi.adapter<EditOrderNormeLio?>(
        EditOrderNormeLio::class.java, emptySet(), "notes",
    )

    private val recapAdapter = moshi.adapter<CheckoutRecap>(
        CheckoutRecap::class.java, emptySet(), "recap",
    )

    /**
     * Types.newParameterizedType builds the List<DynamicStringComponent> type at runtime, because
     * a class literal cannot carry the element type.
     */
    private val disclaimerAdapter = moshi.adapter<List<DynamicStringComponent>?>(
        Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
        emptySet(),
        "disclaimer",
    )

    /**
     * Shared by the two optional strings field_overage and overage_tooltip; a null result is kept
     * without any check.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "fieldOverage")

    /**
     * Used for button_confirm and currency, whose branches throw when this adapter returns null.
     */
    private val requiredStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "buttonConfirm")

    /**
     * Requested for the primitive boolean type because confirmEnabled is a non-null Boolean in the
     * model.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "confirmEnabled")

    private val disclaimerNotesAdapter = moshi.adapter<List<String>?>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "disclaimerNotes",
    )

    /**
     * Uses the boxed Boolean type so that the optional mobile_payment_auth_needed can hold null.
     */
    private val mobilePaymentAuthNeededAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType, emptySet(), "mobilePaymentAuthNeeded",
    )

    /**
     * amount is a non-null Double, so the primitive double type is requested; a JSON value of 12.5
     * becomes amount 12.5.
     */
    private val doubleAdapter = moshi.adapter<Double>(Double::class.javaPrimitiveType!!, emptySet(), "amount")

    override fun fromJson(reader: JsonReader): EditOrderCheckoutData {
        var header_: Header? = null
        var sticky: Widget? = null
        var deliverySlot: EditOrderCheckoutDeliverySlot? = null
        var deliveryAddress: EditOrderCheckoutDeliveryAddress? = null
        var mealVouchers: CheckoutMealVouchers? = null
        var paymentMethod: EditOrderCheckoutPaymentMethod? = null
        var notes: EditOrderNormeLio? = null
        var recap: CheckoutRecap? = null
        var disclaimer: List<DynamicStringComponent>? = null
        var fieldOverage: String? = null
        var overageTooltip: String? = null
        var buttonConfirm: String? = null
        var confirmEnabled: Boolean? = null
        var disclaimerNotes: List<String>? = null
        var mobilePaymentAuthNeeded: Boolean? = null
        var amount: Double? = null
        var currency: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and consumes it on a match. On -1
            // the name is still pending, which is why that branch skips it.
            when (reader.selectName(options)) {
                0 -> {
                    // Required fields use ?: throw, so "header": null stops parsing with an error
                    // naming both the property and the JSON key.
                    header_ = headerAdapter.fromJson(reader) ?: throw unexpectedNull("header_", "header", reader)
                }
                1 -> {
                    sticky = stickyAdapter.fromJson(reader) ?: throw unexpectedNull("sticky", "sticky", reader)
                }
                2 -> {
                    deliverySlot = deliverySlotAdapter.fromJson(reader) ?: throw unexpectedNull("deliverySlot", "delivery_slot", reader)
                }
                3 -> {
                    deliveryAddress = deliveryAddressAdapter.fromJson(reader) ?: throw unexpectedNull("deliveryAddress", "delivery_address", reader)
                }
                4 -> {
                    // Optional fields take whatever the adapter returns, so "meal_vouchers": null
                    // and a missing key both leave null.
                    mealVouchers = mealVouchersAdapter.fromJson(reader)
                }
                5 -> {
                    paymentMethod = paymentMethodAdapter.fromJson(reader) ?: throw unexpectedNull("paymentMethod", "payment_method", reader)
                }
                6 -> {
                    notes = notesAdapter.fromJson(reader)
                }
                7 -> {
                    recap = recapAdapter.fromJson(reader) ?: throw unexpectedNull("recap", "recap", reader)
                }
                8 -> {
                    disclaimer = disclaimerAdapter.fromJson(reader)
                }
                9 -> {
                    fieldOverage = stringAdapter.fromJson(reader)
                }
                10 -> {
                    overageTooltip = stringAdapter.fromJson(reader)
                }
                11 -> {
                    buttonConfirm = requiredStringAdapter.fromJson(reader) ?: throw unexpectedNull("buttonConfirm", "button_confirm", reader)
                }
                12 -> {
                    // The elvis throw covers a null return for confirm_enabled; if the key
                    // repeats, the later value still overwrites the earlier one.
                    confirmEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("confirmEnabled", "confirm_enabled", reader)
                }
                13 -> {
                    disclaimerNotes = disclaimerNotesAdapter.fromJson(reader)
                }
                14 -> {
                    mobilePaymentAuthNeeded = mobilePaymentAuthNeededAdapter.fromJson(reader)
                }
                15 -> {
                    amount = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("amount", "amount", reader)
                }
                16 -> {
                    currency = requiredStringAdapter.fromJson(reader) ?: throw unexpectedNull("currency", "currency", reader)
                }
                -1 -> {
                    // An unknown key is consumed as name, then value, so the loop resumes on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The required checks run in argument order, so if header and currency are both missing,
        // the error names header_.
        return EditOrderCheckoutData(
            header = header_ ?: throw missingProperty("header_", "header", reader),
            sticky = sticky ?: throw missingProperty("sticky", "sticky", reader),
            deliverySlot = deliverySlot ?: throw missingProperty("deliverySlot", "delivery_slot", reader),
            deliveryAddress = deliveryAddress ?: throw missingProperty("deliveryAddress", "delivery_address", reader),
            mealVouchers = mealVouchers,
            paymentMethod = paymentMethod ?: throw missingProperty("paymentMethod", "payment_method", reader),
            notes = notes,
            recap = recap ?: throw missingProperty("recap", "recap", reader),
            disclaimer = disclaimer,
            fieldOverage = fieldOverage,
            overageTooltip = overageTooltip,
            buttonConfirm = buttonConfirm ?: throw missingProperty("buttonConfirm", "button_confirm", reader),
            confirmEnabled = confirmEnabled ?: throw missingProperty("confirmEnabled", "confirm_enabled", reader),
            disclaimerNotes = disclaimerNotes,
            mobilePaymentAuthNeeded = mobilePaymentAuthNeeded,
            amount = amount ?: throw missingProperty("amount", "amount", reader),
            currency = currency ?: throw missingProperty("currency", "currency", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: EditOrderCheckoutData?) {
        // Null is refused rather than written; to write a nullable value, wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, each name followed by its value.
        writer.beginObject()
        writer.name("header")
        headerAdapter.toJson(writer, value_.header)
        writer.name("sticky")
        stickyAdapter.toJson(writer, value_.sticky)
        writer.name("delivery_slot")
        deliverySlotAdapter.toJson(writer, value_.deliverySlot)
        writer.name("delivery_address")
        deliveryAddressAdapter.toJson(writer, value_.deliveryAddress)
        writer.name("meal_vouchers")
        // Nullable fields are handed to their adapters even when null; how a null appears in the
        // output is left to those adapters and the writer.
        mealVouchersAdapter.toJson(writer, value_.mealVouchers)
        writer.name("payment_method")
        paymentMethodAdapter.toJson(writer, value_.paymentMethod)
        writer.name("notes")
        notesAdapter.toJson(writer, value_.notes)
        writer.name("recap")
        recapAdapter.toJson(writer, value_.recap)
        writer.name("disclaimer")
        disclaimerAdapter.toJson(writer, value_.disclaimer)
        writer.name("field_overage")
        stringAdapter.toJson(writer, value_.fieldOverage)
        writer.name("overage_tooltip")
        stringAdapter.toJson(writer, value_.overageTooltip)
        writer.name("button_confirm")
        requiredStringAdapter.toJson(writer, value_.buttonConfirm)
        writer.name("confirm_enabled")
        booleanAdapter.toJson(writer, value_.confirmEnabled)
        writer.name("disclaimer_notes")
        disclaimerNotesAdapter.toJson(writer, value_.disclaimerNotes)
        writer.name("mobile_payment_auth_needed")
        mobilePaymentAuthNeededAdapter.toJson(writer, value_.mobilePaymentAuthNeeded)
        writer.name("amount")
        doubleAdapter.toJson(writer, value_.amount)
        writer.name("currency")
        requiredStringAdapter.toJson(writer, value_.currency)
        writer.endObject()
    }

    /**
     * A fixed label naming the model, with no field values.
     */
    override fun toString(): String = "GeneratedJsonAdapter(EditOrderCheckoutData)"
}
