package it.rallenex.rallenex.data.model.checkout

import q9.Json
import q9.JsonClass

/**
 * Both selection and card_form are required. card_form maps to the Kotlin name cardForm.
 */
@JsonClass(generateAdapter = true)
data class EditOrderCheckoutPaymentMethod(
    @Json(name = "selection")
    val selection: EditOrderCheckoutPaymentMethodSelection,
    @Json(name = "card_form")
    val cardForm: EditOrderCreditCardForm,
)
