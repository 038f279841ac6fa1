/*
 * Carries the entered values of a billing address: company, recipient code, VAT prefix and number,
 * street fields and country. Moshi reads these from JSON under the @Json key names, and the
 * address parts are shared with AddressFormData through overridden properties. Every field may be
 * null except country. writeToParcel and BillingAddressFormDataCreator move the ten values through
 * a Parcel in one fixed order.
 */
package it.rallenex.rallenex.data.model.address

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BillingAddressFormData(

    @Json(name = "company")
    val company: String?,

    @Json(name = "recipient_code")
    val recipientCode: String?,

    @Json(name = "address")
    override val address: String?,

    @Json(name = "vat_prefix")
    val vatPrefix: String?,

    @Json(name = "vat")
    val vat: String?,

    @Json(name = "street_number")
    override val streetNumber: String?,

    @Json(name = "postal_code")
    override val postalCode: String?,

    @Json(name = "city")
    override val city: String?,

    @Json(name = "province")
    override val province: String?,

    @Json(name = "country")
    override val country: String

) : AddressFormData() {

    /**
     * This is the static field Android looks up by name to unparcel this type.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillingAddressFormData> = BillingAddressFormDataCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is company, recipientCode, address, vatPrefix and vat, then the address parts and
     * country last; the creator reads them back in this same order, so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(company)
        dest.writeString(recipientCode)
        dest.writeString(address)
        dest.writeString(vatPrefix)
        dest.writeString(vat)
        dest.writeString(streetNumber)
        dest.writeString(postalCode)
        dest.writeString(city)
        dest.writeString(province)
        dest.writeString(country)
    }


    class BillingAddressFormDataCreator : Parcelable.Creator<BillingAddressFormData> {

        /**
         * The first nine reads pass null straight through to the nullable properties. Only the
         * last one, country, is forced with !!, which throws a NullPointerException if a null was
         * written.
         */
        override fun createFromParcel(parcel: Parcel): BillingAddressFormData {
            return BillingAddressFormData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        /**
         * Yields size null entries; for example, size 2 gives two nulls.
         */
        override fun newArray(size: Int): Array<BillingAddressFormData?> {
            return arrayOfNulls(size)
        }
    }

}
