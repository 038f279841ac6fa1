/*
 * Holds the labels, button captions and error message for a billing address form, plus a list of
 * field names to hide, decoded by Moshi from the JSON keys named in each @Json annotation. It
 * extends AddressForm, overriding its shared address labels and adding company, VAT, recipient
 * code and delete-button labels. To pass through a Parcel, writeToParcel and
 * BillingAddressFormCreator must agree on one field order.
 */
package it.rallenex.rallenex.data.model.address

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BillingAddressForm(

    @Json(name = "modal_title")
    override val modalTitle: String?,



    @Json(name = "field_company")
    val fieldCompany: String,

    @Json(name = "field_vat")
    val fieldVat: String,

    @Json(name = "field_recipient_code")
    val fieldRecipientCode: String,

    @Json(name = "field_address")
    override val fieldAddress: String,

    @Json(name = "field_street_number")
    override val fieldStreetNumber: String,

    @Json(name = "field_postal_code")
    override val fieldPostalCode: String,

    @Json(name = "field_city")
    override val fieldCity: String,

    @Json(name = "field_province")
    override val fieldProvince: String,

    @Json(name = "required_disclaimer")
    override val requiredDisclaimer: String,

    @Json(name = "button_save")
    override val buttonSave: String,

    @Json(name = "button_cancel")
    override val buttonCancel: String,

    @Json(name = "button_delete")
    val buttonDelete: String,

    @Json(name = "error_required_field")
    override val errorRequiredField: String,

    @Json(name = "hidden_fields")
    override val fieldsToHide: List<String>

) : AddressForm() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillingAddressForm> = BillingAddressFormCreator()
    }

    class BillingAddressFormCreator : Parcelable.Creator<BillingAddressForm> {
        /**
         * Reads the values by position, in the order writeToParcel wrote them: modalTitle, then
         * thirteen label strings, then the hidden-field list. Only modalTitle accepts null; any
         * other read that returns null fails at !! with a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): BillingAddressForm {
            return BillingAddressForm(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        /**
         * Returns an empty array for batch unparcelling; for example, size 3 yields three nulls.
         */
        override fun newArray(size: Int): Array<BillingAddressForm?> {
            return arrayOfNulls(size)
        }

    }


    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in constructor order with the list last; adding or reordering a write without the
     * matching read in createFromParcel shifts every later value into the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(modalTitle)
        dest.writeString(fieldCompany)
        dest.writeString(fieldVat)
        dest.writeString(fieldRecipientCode)
        dest.writeString(fieldAddress)
        dest.writeString(fieldStreetNumber)
        dest.writeString(fieldPostalCode)
        dest.writeString(fieldCity)
        dest.writeString(fieldProvince)
        dest.writeString(requiredDisclaimer)
        dest.writeString(buttonSave)
        dest.writeString(buttonCancel)
        dest.writeString(buttonDelete)
        dest.writeString(errorRequiredField)
        dest.writeStringList(fieldsToHide)
    }

}
