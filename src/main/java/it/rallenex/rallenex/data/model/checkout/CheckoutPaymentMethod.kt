/*
 * Describes the payment step of checkout as decoded from JSON: the payment method list, the card
 * and billing-address forms, their delete confirmations, button labels, and an optional second
 * list of payment options. Moshi maps each constructor parameter to the snake_case key in its
 * @Json annotation, and CheckoutPaymentMethodJsonAdapter in this package does the reading and
 * writing.
 */
package it.rallenex.rallenex.data.model.checkout

import it.rallenex.rallenex.data.model.DeleteConfirmationData
import it.rallenex.rallenex.data.model.Text
import it.rallenex.rallenex.data.model.address.BillingAddress
import it.rallenex.rallenex.data.model.address.BillingAddressForm
import it.rallenex.rallenex.data.model.address.BillingAddressFormData
import it.rallenex.rallenex.data.model.creditcard.CreditCardForm
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Non-null parameters are required keys whose JSON null is rejected. The nullable ones (selection,
 * buttonAddCard, invoiceVoucherAlert and the three extra-list fields) may be null or absent.
 * Property names need not match keys: tpayListTitle reads title_extra_list.
 */
@JsonClass(generateAdapter = true)
data class CheckoutPaymentMethod(
    @param:Json(name = "title") val title: String,
    @param:Json(name = "selection") val selection: CheckoutPaymentMethodSelection?,
    @param:Json(name = "enabled") val enabled: Boolean,
    @param:Json(name = "error_required") val errorRequired: String,
    @param:Json(name = "list") val list: List<PaymentMethod>,
    @param:Json(name = "card_form") val cardForm: CreditCardForm,
    @param:Json(name = "delete_card_confirmation") val deleteCardConfirmation: DeleteConfirmationData,
    @param:Json(name = "button_add_card") val buttonAddCard: String?,
    @param:Json(name = "button_invoice") val buttonInvoice: String,
    @param:Json(name = "invoice_voucher_alert") val invoiceVoucherAlert: Text?,

    @param:Json(name = "billing_address_list") val billingAddressList: List<BillingAddress>,
    @param:Json(name = "billing_address_form") val billingAddressForm: BillingAddressForm,
    @param:Json(name = "billing_address_form_data")val billingAddressFormData: BillingAddressFormData,
    @param:Json(name = "button_add_billing_address") val buttonAddBillingAddress: String,
    @param:Json(name = "delete_billing_address_confirmation") val deleteAddressConfirmation: DeleteConfirmationData,

    @param:Json(name = "button_extra_list") val buttonExtraList: String?,
    @param:Json(name = "title_extra_list") val tpayListTitle: String?,
    @param:Json(name = "extra_list") val externalPaymentOptions: List<PaymentMethod>?,
)
