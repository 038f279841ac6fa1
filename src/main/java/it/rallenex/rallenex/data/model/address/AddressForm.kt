/*
 * Declares, as a Parcelable sealed type, the texts an address form uses: title, buttons,
 * required-field messages, one label per field, and field names to hide.
 */
package it.rallenex.rallenex.data.model.address

import android.os.Parcelable

sealed class AddressForm : Parcelable {
    abstract val modalTitle: String?
    abstract val buttonSave: String
    abstract val buttonCancel: String
    abstract val requiredDisclaimer: String
    abstract val errorRequiredField: String
    abstract val fieldAddress: String
    abstract val fieldStreetNumber: String
    abstract val fieldCity: String
    abstract val fieldProvince: String
    abstract val fieldPostalCode: String
    abstract val fieldsToHide: List<String>
}
