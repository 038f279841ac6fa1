/*
 * Moves address data between form models and an AddressFormView. bindForm fills in values, hints
 * and hidden fields from a form and its data. showFieldError sends keyed error messages to the
 * matching field. buildSaveAddress reads the view back, validates it and builds a SaveAddress.
 * Validation errors are written straight onto the view that the binder holds for its whole life.
 */
package app.address2

import app.dynamictext.toAnnotatedText
import extensions.orFalse
import formrules.matchesFloorValue
import it.rallenex.rallenex.data.model.address.AddressForm
import it.rallenex.rallenex.data.model.address.AddressFormData
import it.rallenex.rallenex.data.model.address.BillingAddressForm
import it.rallenex.rallenex.data.model.address.DeliveryAddressForm
import it.rallenex.rallenex.data.model.address.SaveAddress

class AddressFormBinder(
    private val addressFormView: AddressFormView
) {
    /** The form view this binder fills and reads. */
    val view: AddressFormView get() = addressFormView

    /**
     * Only the five location fields get values and hints here; name, phone, VAT, floor and other
     * fields keep whatever the view already holds.
     */
    fun bindForm(form: AddressForm, data: AddressFormData) {
        addressFormView.address = data.address
        addressFormView.setAddressHint(form.fieldAddress)
        addressFormView.streetNumber = data.streetNumber
        addressFormView.setStreetNumberHint(form.fieldStreetNumber)
        addressFormView.postalCode = data.postalCode
        addressFormView.setPostalCodeHint(form.fieldPostalCode)
        addressFormView.city = data.city
        addressFormView.setCityHint(form.fieldCity)
        addressFormView.province = data.province
        addressFormView.setProvinceHint(form.fieldProvince)
        addressFormView.setSaveButtonLabel(form.buttonSave.toAnnotatedText())

        // Hide keys carry a field_ prefix, unlike error keys, and field_fiscal_code hides the VAT
        // input; a key with no branch is ignored, so an unknown or misspelled key leaves its field
        // visible.
        form.fieldsToHide.forEach {
            when (it) {
                "field_address" -> addressFormView.hideAddress()
                "field_last_name" -> addressFormView.hideLastName()
                "field_floor" -> addressFormView.hideFloor()
                "field_fiscal_code" -> addressFormView.hideVat()
                "field_street_number" -> addressFormView.hideStreetNumber()
                "field_address_notes" -> addressFormView.hideAddressNotes()
                "field_province" -> addressFormView.hideProvince()
                "field_city" -> addressFormView.hideCity()
                "field_phone_number" -> addressFormView.hidePhoneNumber()
                "field_first_name" -> addressFormView.hideFirstName()
                "field_elevator" -> addressFormView.hideElevator()
                "field_postal_code" -> addressFormView.hidePostalCode()
            }
        }
    }

    fun showFieldError(fieldError: Map.Entry<String, String>) {
        // Keys use unprefixed names, and a key with no branch here, such as company or floor,
        // shows nothing.
        when (fieldError.key) {
            "first_name" -> addressFormView.setFirstNameError(fieldError.value)
            "last_name" -> addressFormView.setLastNameError(fieldError.value)
            "phone" -> addressFormView.setPhoneNumberError(fieldError.value)
            "vat" -> addressFormView.setVatError(fieldError.value)
            "city" -> addressFormView.setCityError(fieldError.value)
            "address" -> addressFormView.setAddressError(fieldError.value)
            "street_number" -> addressFormView.setStreetNumberError(fieldError.value)
            "province" -> addressFormView.setProvinceError(fieldError.value)
            "postal_code" -> addressFormView.setPostalCodeError(fieldError.value)
            "elevator" -> addressFormView.setElevatorError(fieldError.value)
        }
    }

    /**
     * Returns null when any check fails, and also for a delivery form whose locationId is null; in
     * that last case no error is shown.
     */
    fun buildSaveAddress(form: AddressForm, isDelivery: Boolean, locationId: String?, customerId: String?): SaveAddress? {
        var isValid = true

        // This function captures isValid and only ever sets it to false, so every field is checked
        // and all missing ones are marked in one pass instead of stopping at the first.
        fun validateFieldNotEmpty(isRequired: Boolean, errorMsg: String?, value: CharSequence?, setError: (String?) -> Unit) {
            if (value.isNullOrEmpty() && isRequired) {
                setError(errorMsg)
                isValid = false
            }
        }

        // Errors are cleared before validation so that messages from an earlier attempt do not
        // linger on fields that are now filled.
        addressFormView.clearErrors()

        // Both form types carry their own required-field message; the cast throws
        // ClassCastException if isDelivery does not match the form's runtime type.
        val errorMsg = if (isDelivery) {
            (form as DeliveryAddressForm).errorRequiredField
        } else {
            (form as BillingAddressForm).errorRequiredField
        }

        val deliveryForm = form as? DeliveryAddressForm
        val firstName = addressFormView.firstName
        val lastName = addressFormView.lastName
        val company = addressFormView.companyName
        // A null prefix becomes empty so the billing VAT string never starts with the text null.
        val vatPrefix = addressFormView.vatPrefix?.trim() ?: ""
        val vat = addressFormView.vat
        val recipientCode = addressFormView.recipientCode
        val address = addressFormView.address
        val streetNumber = addressFormView.streetNumber
        val postalCode = addressFormView.postalCode
        val city = addressFormView.city
        val province = addressFormView.province
        val phonePrefix = addressFormView.phonePrefix?.trim()
        val phoneNumber = addressFormView.phoneNumber
        val floor = addressFormView.floor
        val elevator = addressFormView.elevator
        // The floor is required only for delivery forms that do not hide it
        val isFloorValid = deliveryForm?.fieldsToHide?.contains("field_floor") == false

        // Names are required only on delivery, company and VAT only on billing, and the five
        // location fields are always required.
        validateFieldNotEmpty(isDelivery, errorMsg, firstName) { addressFormView.setFirstNameError(it) }
        validateFieldNotEmpty(isDelivery, errorMsg, lastName) { addressFormView.setLastNameError(it) }
        validateFieldNotEmpty(!isDelivery, errorMsg, company) { addressFormView.setCompanyNameError(it) }
        validateFieldNotEmpty(!isDelivery, errorMsg, vat) { addressFormView.setVatError(it) }
        validateFieldNotEmpty(true, errorMsg, address) { addressFormView.setAddressError(it) }
        validateFieldNotEmpty(true, errorMsg, streetNumber) { addressFormView.setStreetNumberError(it) }
        validateFieldNotEmpty(true, errorMsg, postalCode) { addressFormView.setPostalCodeError(it) }
        validateFieldNotEmpty(true, errorMsg, city) { addressFormView.setCityError(it) }
        validateFieldNotEmpty(true, errorMsg, province) { addressFormView.setProvinceError(it) }

        // Unlike the text fields, floor is checked only for null, not for emptiness.
        if (floor == null && isDelivery && isFloorValid) {
            addressFormView.setFloorError(errorMsg)
            isValid = false
        }

        // This is null for billing forms, so the elevator check below never fires for them.
        val elevatorRequired = deliveryForm?.matchesFloorValue(addressFormView.floor?.value)
        // An elevator choice is needed only when a floor is selected and the form's floor rule
        // matches that floor's value.
        if (elevatorRequired == true && elevator == null && floor != null && isDelivery) {
            addressFormView.setElevatorError(errorMsg)
            isValid = false
        }

        // A missing delivery phone ends the call at once: errors already set above stay visible,
        // but no SaveAddress is built even if every other field is valid.
        if (phoneNumber.isNullOrEmpty() && isDelivery) {
            addressFormView.setPhoneNumberError(errorMsg)
            return null
        }

        return if (isValid && (locationId != null || !isDelivery)) {
            if (isDelivery) {
                // The phone number joins the trimmed prefix and the number with no separator, so
                // prefix " +1 " and number 5551234 give +15551234; customerId goes into country.
                SaveAddress(
                    locationId = locationId,
                    firstName = firstName.toString(),
                    lastName = lastName.toString(),
                    phoneNumber = "${phonePrefix ?: ""}$phoneNumber",
                    country = customerId,
                    city = city.toString(),
                    address = address.toString(),
                    streetNumber = streetNumber.toString(),
                    province = province.toString(),
                    postalCode = postalCode.toString(),
                    floor = floor?.value?.toString(),
                    elevator = elevator,
                    doorbell = addressFormView.addressNotes.toString(),
                    checkout = true
                )
            } else {
                // Billing leaves out names and phone and adds company, recipient code and the
                // prefixed VAT, so prefix AB and VAT 123 give AB123.
                SaveAddress(
                    locationId = locationId,
                    country = customerId,
                    city = city.toString(),
                    company = company.toString(),
                    address = address.toString(),
                    streetNumber = streetNumber.toString(),
                    province = province.toString(),
                    postalCode = postalCode.toString(),
                    floor = floor?.value?.toString(),
                    elevator = addressFormView.elevator.orFalse(),
                    vat = "$vatPrefix$vat",
                    recipientCode = recipientCode.toString(),
                    doorbell = addressFormView.addressNotes.toString(),
                    checkout = true
                )
            }
        } else {
            null
        }
    }
}
