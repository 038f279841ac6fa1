/*
 * Groups button and title texts as DynamicStringComponent lists with a delete-card confirmation, a
 * card form, a list of PlusCardData cards and a PlusCardSelection. All seven fields are nullable,
 * so any of them may be absent from the JSON and read as null.
 */
package it.rallenex.rallenex.data.model.plus

import it.rallenex.rallenex.data.model.DeleteConfirmationData
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.creditcard.CreditCardForm

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlusPaymentMethodData(
  @Json(name = "button_confirm") val buttonConfirm: List<DynamicStringComponent>?,
  @Json(name = "title") val title: List<DynamicStringComponent>?,
  @Json(name = "delete_card_confirmation") val deleteCardConfirmation: DeleteConfirmationData?,
  @Json(name = "card_form") val cardForm: CreditCardForm?,
  @Json(name = "button_add_card") val buttonAddCard: List<DynamicStringComponent>?,
  @Json(name = "cards") val cards: List<PlusCardData>?,
  @Json(name = "selection") val selection: PlusCardSelection?
)
