/*
 * Converts CheckoutPaymentMethod to and from a JSON object by hand, one key at a time, with Moshi.
 * The constructor builds one delegate adapter per value type from the given Moshi, and fromJson
 * and toJson share them; the String and DeleteConfirmationData adapters each serve several fields.
 * fromJson gathers every key into a local nullable variable, ignores unknown keys, and builds the
 * object only after the closing brace, so missing required keys are reported then. toJson writes
 * the same eighteen keys in a fixed order.
 */
package it.rallenex.rallenex.data.model.checkout

import it.rallenex.rallenex.data.model.DeleteConfirmationData
import it.rallenex.rallenex.data.model.Text
import it.rallenex.rallenex.data.model.address.BillingAddress
import it.rallenex.rallenex.data.model.address.BillingAddressForm
import it.rallenex.rallenex.data.model.address.BillingAddressFormData
import it.rallenex.rallenex.data.model.creditcard.CreditCardForm
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi calls this constructor with its own instance, and every delegate adapter is resolved once
 * here and reused for each read and write.
 */
class CheckoutPaymentMethodJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutPaymentMethod>() {
    /**
     * selectName returns the position of a key in this list, so the when branches in fromJson
     * depend on this exact order: title is 0 and extra_list is 17. A new key must be appended here
     * and given a branch with its new index.
     */
    private val options = JsonReader.Options.of(
        "title", "selection", "enabled", "error_required", "list", "card_form",
        "delete_card_confirmation", "button_add_card", "button_invoice",
        "invoice_voucher_alert", "billing_address_list", "billing_address_form",
        "billing_address_form_data",  "button_add_billing_address", "delete_billing_address_confirmation", "button_extra_list", "title_extra_list",
        "extra_list"
    )

    /**
     * Shared by title, error_required, button_invoice and button_add_billing_address. The last
     * argument is only the field name Moshi reports if this lookup fails, so it naming title does
     * not limit where the adapter is used.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
    private val selectionAdapter =
        moshi.adapter<CheckoutPaymentMethodSelection>(CheckoutPaymentMethodSelection::class.java, emptySet(), "selection")
    /**
     * enabled is required, so fromJson rejects a JSON null for it and the constructor needs a real
     * Boolean.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "enabled")
    private val listOfPaymentMethodAdapter = moshi.adapter<List<PaymentMethod>>(
        Types.newParameterizedType(
            List::class.java,
            PaymentMethod::class.java
        ), emptySet(), "list"
    )
    private val creditCardFormAdapter =
        moshi.adapter<CreditCardForm>(CreditCardForm::class.java, emptySet(), "cardForm")
    private val deleteConfirmationDataAdapter = moshi.adapter<DeleteConfirmationData>(
        DeleteConfirmationData::class.java, emptySet(),
        "deleteCardConfirmation"
    )
    /**
     * Same String type as stringAdapter. It backs the optional button_add_card, button_extra_list
     * and title_extra_list, whose nulls fromJson keeps instead of rejecting.
     */
    private val nullableStringAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "buttonAddCard")
    private val nullableTextAdapter =
        moshi.adapter<Text>(Text::class.java, emptySet(), "invoiceVoucherAlert")
    private val listOfBillingAddressAdapter =
        moshi.adapter<List<BillingAddress>>(
            Types.newParameterizedType(
                List::class.java,
                BillingAddress::class.java
            ), emptySet(), "billingAddressList"
        )

    private val billingAddressFormAdapter =
        moshi.adapter<BillingAddressForm>(BillingAddressForm::class.java, emptySet(), "billingAddressForm")

    private val billingAddressFormDataAdapter= moshi.adapter<BillingAddressFormData>(BillingAddressFormData::class.java, emptySet(), "billingAddressFormData")



    /**
     * Same element type as listOfPaymentMethodAdapter, but kept separate for extra_list, which may
     * be null or absent while list may not.
     */
    private val nullableListOfPaymentMethodAdapter =
        moshi.adapter<List<PaymentMethod>?>(
            Types.newParameterizedType(
                List::class.java,
                PaymentMethod::class.java
            ), emptySet(), "externalPaymentOptions"
        )

    override fun toString(): String = "GeneratedJsonAdapter(CheckoutPaymentMethod)"
    /**
     * Each key fills one local, and on a duplicate key the later value overwrites the earlier; a
     * null value for an optional key clears it. Required keys are checked twice: an explicit JSON
     * null throws from Util.unexpectedNull as soon as it is read, while a key that never appears
     * throws from Util.missingProperty when the object is built. For example, {"title": null}
     * fails at the title branch, and an object without enabled fails only after endObject.
     */
    override fun fromJson(reader: JsonReader): CheckoutPaymentMethod {
        var title: String? = null
        var selection: CheckoutPaymentMethodSelection? = null
        var enabled: Boolean? = null
        var errorRequired: String? = null
        var list: List<PaymentMethod>? = null
        var cardForm: CreditCardForm? = null
        var deleteCardConfirmation: DeleteConfirmationData? = null
        var buttonAddCard: String? = null
        var buttonInvoice: String? = null
        var invoiceVoucherAlert: Text? = null
        var billingAddressList: List<BillingAddress>? = null
        var billingAddressForm: BillingAddressForm? = null
        var billingAddressFormData: BillingAddressFormData?=null
        var buttonAddBillingAddress: String? = null
        var deleteAddressConfirmation: DeleteConfirmationData? = null
        var buttonExtraList: String? = null
        var tpayListTitle: String? = null
        var externalPaymentOptions: List<PaymentMethod>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title", "title",
                    reader
                )

                1 -> selection = selectionAdapter.fromJson(reader)
                2 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "enabled", "enabled",
                    reader
                )

                3 -> errorRequired = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("errorRequired", "error_required", reader)

                4 -> list = listOfPaymentMethodAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "list", "list",
                    reader
                )

                5 -> cardForm = creditCardFormAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cardForm", "card_form",
                    reader
                )

                6 -> deleteCardConfirmation = deleteConfirmationDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "deleteCardConfirmation", "delete_card_confirmation",
                        reader
                    )

                // Optional fields such as this one, invoice_voucher_alert and the three extra-list
                // keys take the adapter result as is, so a null value and an absent key both give
                // null.
                7 -> buttonAddCard = nullableStringAdapter.fromJson(reader)
                8 -> buttonInvoice =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "buttonInvoice", "button_invoice",
                        reader
                    )

                9 -> invoiceVoucherAlert = nullableTextAdapter.fromJson(reader)
                10 -> billingAddressList = listOfBillingAddressAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "billingAddressList", "billing_address_list", reader
                    )

                11 -> billingAddressForm =
                    billingAddressFormAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "billingAddressForm", "billing_address_form", reader
                    )

                12 -> billingAddressFormData =
                    billingAddressFormDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "billingAddressFormData", "billing_address_form_data", reader
                    )
                13 -> buttonAddBillingAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "buttonAddBillingAddress", "button_add_billing_address", reader
                )

                14 -> deleteAddressConfirmation = deleteConfirmationDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "deleteAddressConfirmation", "delete_billing_address_confirmation", reader
                )

                15 -> buttonExtraList = nullableStringAdapter.fromJson(reader)



                16 -> tpayListTitle = nullableStringAdapter.fromJson(reader)
                17 -> externalPaymentOptions = nullableListOfPaymentMethodAdapter.fromJson(reader)


                -1 -> {
                    // selectName does not consume an unmatched name, so it is skipped before its
                    // value. skipValue drops the whole value, including nested objects and arrays,
                    // so unknown keys are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The whole object is read before any required field is checked, so all keys, in any
        // order, are seen first.
        reader.endObject()
        // Each required local that is still null here was never present in the JSON, and it throws
        // from Util.missingProperty with its property and key names. Optional locals pass through
        // as they are.
        return CheckoutPaymentMethod(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            selection = selection,
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),

            errorRequired = errorRequired ?: throw Util.missingProperty(
                "errorRequired",
                "error_required", reader
            ),
            list = list ?: throw Util.missingProperty("list", "list", reader),
            cardForm = cardForm ?: throw Util.missingProperty("cardForm", "card_form", reader),
            deleteCardConfirmation = deleteCardConfirmation ?: throw Util.missingProperty(
                "deleteCardConfirmation",
                "delete_card_confirmation", reader
            ),
            buttonAddCard = buttonAddCard,
            buttonInvoice = buttonInvoice ?: throw Util.missingProperty(
                "buttonInvoice",
                "button_invoice", reader
            ),
            invoiceVoucherAlert = invoiceVoucherAlert,

            billingAddressList = billingAddressList ?: throw Util.missingProperty(
                "billingAddressList",
                "billing_address_list", reader
            ),
            billingAddressForm = billingAddressForm ?: throw Util.missingProperty(
                "billingAddressForm",
                "billing_address_form", reader
            ),
            billingAddressFormData = billingAddressFormData ?: throw Util.missingProperty(
                "billingAddressFormData",
                "billing_address_form_data", reader
            ),
            buttonAddBillingAddress = buttonAddBillingAddress ?: throw Util.missingProperty(
                "buttonAddBillingAddress",
                "button_add_billing_address", reader
            ),
            deleteAddressConfirmation = deleteAddressConfirmation ?: throw Util.missingProperty(
                "deleteAddressConfirmation",
                "delete_billing_address_confirmation", reader
            ),
            buttonExtraList = buttonExtraList,
            tpayListTitle = tpayListTitle,
            externalPaymentOptions = externalPaymentOptions
        )
    }

    /**
     * Writes every key, including the optional ones, in the same order as options. How a null
     * optional value appears in the output is left to the nullable delegates and the writer.
     */
    override fun toJson(writer: JsonWriter, value_: CheckoutPaymentMethod?) {
        if (value_ == null) {
            // A null top-level value cannot be written as an object. Callers holding a nullable
            // CheckoutPaymentMethod must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("selection")
        selectionAdapter.toJson(writer, value_.selection)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("error_required")
        stringAdapter.toJson(writer, value_.errorRequired)
        writer.name("list")
        listOfPaymentMethodAdapter.toJson(writer, value_.list)
        writer.name("card_form")
        creditCardFormAdapter.toJson(writer, value_.cardForm)
        writer.name("delete_card_confirmation")
        // The same delete-confirmation adapter serves delete_card_confirmation here and
        // delete_billing_address_confirmation further down.
        deleteConfirmationDataAdapter.toJson(
            writer,
            value_.deleteCardConfirmation
        )
        writer.name("button_add_card")
        nullableStringAdapter.toJson(writer, value_.buttonAddCard)
        writer.name("button_invoice")
        stringAdapter.toJson(writer, value_.buttonInvoice)

        writer.name("invoice_voucher_alert")
        nullableTextAdapter.toJson(writer, value_.invoiceVoucherAlert)

        writer.name("billing_address_list")
        listOfBillingAddressAdapter.toJson(writer, value_.billingAddressList)
        writer.name("billing_address_form")
        billingAddressFormAdapter.toJson(writer, value_.billingAddressForm)
        writer.name("billing_address_form_data")
        billingAddressFormDataAdapter.toJson(writer, value_.billingAddressFormData)

        writer.name("button_add_billing_address")
        stringAdapter.toJson(writer, value_.buttonAddBillingAddress)

        writer.name("delete_billing_address_confirmation")
        deleteConfirmationDataAdapter.toJson(writer, value_.deleteAddressConfirmation)

        writer.name("button_extra_list")
        nullableStringAdapter.toJson(writer, value_.buttonExtraList)

        // The property tpayListTitle is written under the key title_extra_list, and
        // externalPaymentOptions under extra_list. This mirrors branches 16 and 17 in fromJson.
        writer.name("title_extra_list")
        nullableStringAdapter.toJson(writer, value_.tpayListTitle)

        writer.name("extra_list")
        nullableListOfPaymentMethodAdapter.toJson(writer, value_.externalPaymentOptions)

        writer.endObject()
    }
}
