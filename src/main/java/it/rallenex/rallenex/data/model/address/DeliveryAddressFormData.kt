/*
 * Holds one delivery address, read from and written to JSON under snake_case keys, and stores it
 * in an Android Parcel and rebuilds it from one. writeToParcel writes the sixteen fields in
 * declaration order, and CREATOR.createFromParcel reads them back positionally in that same order,
 * so the two methods must always change together. Only country and phonePrefix are non-null, and
 * the reader relies on that with !!.
 */
package it.rallenex.rallenex.data.model.address

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryAddressFormData(
    @Json(name = "address_id") val addressId: String?,
    @Json(name = "location_id") val locationId: String?,
    @Json(name = "first_name") val firstName: String?,
    @Json(name = "last_name") val lastName: String?,
    @Json(name = "address") override  val address: String?,
    @Json(name = "street_number") override val streetNumber: String?,
    @Json(name = "postal_code") override val postalCode: String?,
    @Json(name = "floor") val floor: String?,
    @Json(name = "elevator") val elevator: Boolean?,
    @Json(name = "city") override val city: String?,
    @Json(name = "province") override val province: String?,
    @Json(name = "country") override val country: String,
    @Json(name = "phone_prefix") val phonePrefix: String,
    @Json(name = "phone") val phone: String?,
    @Json(name = "address_notes") val addressNotes: String?,
    @Json(name = "doorbell") val doorbell: String?
) : AddressFormData() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order is the parcel layout. createFromParcel reads by position, so adding, removing
        // or reordering a field here without the same change there shifts every later value into
        // the wrong property.
        dest.writeString(addressId)
        dest.writeString(locationId)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(address)
        dest.writeString(streetNumber)
        dest.writeString(postalCode)
        dest.writeString(floor)
        // A presence marker precedes the nullable elevator flag.
        if(elevator == null){
            dest.writeInt(0)
        }else{
            // Example: true writes 1 then 1, false writes 1 then 0, and null writes only 0. A set
            // flag takes two ints and null takes one.
            dest.writeInt(1)
            dest.writeInt(
                when (elevator) {
                    false -> 0
                    true -> 1
                }
            )
        }
        dest.writeString(city)
        dest.writeString(province)
        // country and phonePrefix cannot be null in the constructor, so a parcel written here
        // always satisfies the !! in createFromParcel.
        dest.writeString(country)
        dest.writeString(phonePrefix)
        dest.writeString(phone)
        dest.writeString(addressNotes)
        dest.writeString(doorbell)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryAddressFormData> {
            override fun createFromParcel(parcel: Parcel): DeliveryAddressFormData {
                return DeliveryAddressFormData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt() == 0){
                        // A leading 0 means elevator was null and no second int follows. Otherwise
                        // the next int is read, and any nonzero value becomes true.
                        null
                    }else{
                        parcel.readInt() != 0
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Gives the framework an array of nulls to fill.
            override fun newArray(size: Int): Array<DeliveryAddressFormData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
