package app.navigation

import app.address2.AddressFormBinder
import app.address2.AddressInput
import app.dynamictext.toSpannableWithDefaults

/**
 * Fills the address form when the form view model publishes its input: a delivery address gets
 * its title, disclaimer, names, phone, floor choices, elevator texts and notes, and the fields the
 * form lists as not editable are switched off; a billing address shows the company fields and
 * hides the delivery-only ones. (Kind 10 of this package's R8-merged form dispatcher, with the form
 * view's members under their real names.)
 */
class AddressFormFiller(private val binder: AddressFormBinder) : (AddressInput) -> Unit {

    override fun invoke(value: AddressInput) {
        val formView = binder.view
        when (value) {
            is AddressInput.DeliveryInput -> {
                val addressForm = value.form
                val addressFormData = value.formData
                // Floors with a null or empty value are removed before both display and matching.
                // A saved floor of "" therefore never selects an option, and when nothing matches
                // the selection is null.
                val floorOptions = addressForm.floorValues.filterNot { it.value.isNullOrEmpty() }
                val selectedFloor = floorOptions.firstOrNull { it.value == addressFormData.floor }
                formView.showTitle(addressForm.addressInfoTitle)
                formView.showDisclaimer(addressForm.requiredDisclaimer)
                binder.bindForm(addressForm, addressFormData)
                formView.setFirstName(addressFormData.firstName)
                formView.setFirstNameHint(addressForm.fieldFirstName)
                formView.setLastName(addressFormData.lastName)
                formView.setLastNameHint(addressForm.fieldLastName)
                // A trailing space separates the prefix from the number, so "+39" is shown as
                // "+39 ".
                formView.setPhonePrefix("${addressFormData.phonePrefix} ")
                formView.setPhoneNumber(addressFormData.phone)
                formView.setPhoneNumberHint(addressForm.fieldPhoneNumber)
                formView.setFloorValues(floorOptions)
                formView.setFloor(selectedFloor)
                formView.setFloorHint(addressForm.fieldFloor)
                formView.setElevator(addressFormData.elevator)
                formView.setElevatorField(toSpannableWithDefaults(null, 1, addressForm.fieldElevator))
                formView.setElevatorInfo(addressForm.elevatorTooltip?.let { toSpannableWithDefaults(null, 1, it) })
                formView.setElevatorYes(toSpannableWithDefaults(null, 1, addressForm.fieldElevatorYes))
                formView.setElevatorNo(toSpannableWithDefaults(null, 1, addressForm.fieldElevatorNo))
                // Doorbell is used only when the notes are null; empty notes are kept.
                formView.setAddressNotes(addressFormData.addressNotes ?: addressFormData.doorbell)
                formView.setAddressNotesHint(addressForm.fieldAddressNotes)
                // Each field listed by the form is switched off on the view.
                for (fieldId in addressForm.fieldsToDisable) {
                    when (fieldId) {
                        "field_fiscal_code" -> formView.disableVat()
                        "field_first_name" -> formView.disableFirstName()
                        "field_street_number" -> formView.disableStreetNumber()
                        "field_province" -> formView.disableProvince()
                        "field_phone_number" -> formView.disablePhoneNumber()
                        "field_postal_code" -> formView.disablePostalCode()
                        "field_last_name" -> formView.disableLastName()
                        "field_elevator" -> formView.disableElevator()
                        "field_city" -> formView.disableCity()
                        "field_floor" -> formView.disableFloor()
                        "field_address" -> formView.disableAddress()
                        "field_address_notes" -> formView.disableAddressNotes()
                    }
                }
            }
            is AddressInput.BillingInput -> {
                val billingForm = value.form
                val billingData = value.formData
                // A billing address has the company fields and none of the delivery details.
                formView.showCompanyName()
                formView.showVat()
                formView.showRecipientCode()
                formView.hideFloor()
                formView.hideElevator()
                formView.hideAddressNotes()
                formView.hideFirstName()
                formView.hideLastName()
                binder.bindForm(billingForm, billingData)
                formView.setCompanyName(billingData.company)
                formView.setCompanyNameHint(billingForm.fieldCompany)
                formView.setRecipientCode(billingData.recipientCode)
                formView.setRecipientCodeHint(billingForm.fieldRecipientCode)
                // A null VAT prefix stays null, and any other value gets the same trailing space
                // as the phone prefix.
                formView.setVatPrefix(billingData.vatPrefix?.let { "$it " })
                formView.setVat(billingData.vat)
                formView.setVatHint(billingForm.fieldVat)
            }
        }
    }
}

/**
 * Follows the address form's floor check (the form view model's saveEnabled, set once a floor is
 * picked or bound; it is false while the floor is one the form lists): the elevator question is
 * asked while the floor needs it (saveEnabled false; AddressFormBinder then requires the answer) and
 * hidden, its answer cleared, otherwise. (Kind 8 of an R8-merged fragment callback of
 * app.hilt.fragment.)
 */
class ElevatorQuestionToggle(private val binder: AddressFormBinder) : androidx.lifecycle.Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) binder.view.hideElevator() else binder.view.showElevator()
    }
}
