/*
 * Pairs a payment method selection with a credit card form; both are required, non-null objects in
 * the JSON.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditOrderCheckoutPaymentMethod(
    @Json(name = "selection")
    val selection: EditOrderCheckoutPaymentMethodSelection,
    @Json(name = "card_form")
    val cardForm: EditOrderCreditCardForm,
)
