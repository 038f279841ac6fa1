/*
 * Holds the labels, floor choices and hidden or disabled field names for a delivery-address form.
 * A Moshi-generated adapter builds it from JSON, and it travels between Android components as a
 * Parcelable. writeToParcel writes every property in constructor order, and CREATOR reads them
 * back by position in that same order, so the two must change together. Lists of parcelable items
 * go through the companion helpers, and the one nullable list gets a presence flag first.
 */
package it.rallenex.rallenex.data.model.address

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.DynamicStringComponent

@JsonClass(generateAdapter = true)
data class DeliveryAddressForm(
    @Json(name = "modal_title") override val modalTitle: String?,
    @Json(name = "address_info_title") val addressInfoTitle: String,
    @Json(name = "field_first_name") val fieldFirstName: String,
    @Json(name = "field_last_name") val fieldLastName: String,
    @Json(name = "field_address") override val fieldAddress: String,
    @Json(name = "field_street_number") override val fieldStreetNumber: String,
    @Json(name = "field_postal_code") override val fieldPostalCode: String,
    @Json(name = "field_floor") val fieldFloor: String,
    @Json(name = "field_elevator") val fieldElevator: List<DynamicStringComponent>,
    @Json(name = "field_city") override val fieldCity: String,
    @Json(name = "field_province") override val fieldProvince: String,
    @Json(name = "field_phone_number") val fieldPhoneNumber: String,
    @Json(name = "field_address_notes") val fieldAddressNotes: String,
    @Json(name = "floor_values") val floorValues: List<FloorValue>,
    @Json(name = "elevator_tooltip") val elevatorTooltip: List<DynamicStringComponent>?,
    @Json(name = "field_elevator_yes") val fieldElevatorYes: List<DynamicStringComponent>,
    @Json(name = "field_elevator_no") val fieldElevatorNo: List<DynamicStringComponent>,
    @Json(name = "required_disclaimer") override val requiredDisclaimer: String,
    @Json(name = "button_save") override val buttonSave: String,
    @Json(name = "button_cancel") override val buttonCancel: String,
    @Json(name = "button_delete") val buttonDelete: String?,
    @Json(name = "error_required_field") override val errorRequiredField: String,
    @Json(name = "hidden_fields") override val fieldsToHide: List<String>,
    @Json(name = "disabled_fields") val fieldsToDisable: List<String>,
) : AddressForm(), Parcelable {
    // Zero means the flattened contents carry no file descriptors.
    override fun describeContents(): Int = 0

    // This write order is the parcel format. Reordering, adding or removing a write without the
    // same change in createFromParcel shifts every later read.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so modalTitle and buttonDelete round-trip as null. The other
        // strings are read back with !!, which throws if a null was written.
        dest.writeString(modalTitle)
        dest.writeString(addressInfoTitle)
        dest.writeString(fieldFirstName)
        dest.writeString(fieldLastName)
        dest.writeString(fieldAddress)
        dest.writeString(fieldStreetNumber)
        dest.writeString(fieldPostalCode)
        dest.writeString(fieldFloor)
        writeParcelableList(dest, fieldElevator, flags)
        dest.writeString(fieldCity)
        dest.writeString(fieldProvince)
        dest.writeString(fieldPhoneNumber)
        dest.writeString(fieldAddressNotes)
        writeParcelableList(dest, floorValues, flags)
        // A nullable list is preceded by a flag. For null only an int 0 is written, and for a
        // two-item list the ints 1 and 2 are written, followed by both items.
        if (elevatorTooltip == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            writeParcelableList(dest, elevatorTooltip, flags)
        }
        writeParcelableList(dest, fieldElevatorYes, flags)
        writeParcelableList(dest, fieldElevatorNo, flags)
        dest.writeString(requiredDisclaimer)
        dest.writeString(buttonSave)
        dest.writeString(buttonCancel)
        dest.writeString(buttonDelete)
        dest.writeString(errorRequiredField)
        // Written as a count followed by the strings, which createStringArrayList reads back in
        // the same shape.
        dest.writeStringList(fieldsToHide)
        dest.writeStringList(fieldsToDisable)
    }

    companion object {
        // Lists are written as their size followed by each element, without per-item null markers.
        private fun writeParcelableList(dest: Parcel, list: List<Parcelable>, flags: Int) {
            // Items write themselves directly with no class name, so the reader must supply the
            // matching concrete CREATOR. An empty list writes just 0.
            dest.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(dest, flags)
            }
        }

        /**
         * Reads the count, then calls the creator that many times, each call consuming one item's
         * fields in order. A count of 3 yields three createFromParcel calls.
         */
        private fun <T> readParcelableList(parcel: Parcel, creator: Parcelable.Creator<T>): ArrayList<T> {
            val size = parcel.readInt()
            val list = ArrayList<T>(size)
            var i = 0
            while (i != size) {
                list.add(creator.createFromParcel(parcel))
                i++
            }
            return list
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryAddressForm> {
            override fun createFromParcel(parcel: Parcel): DeliveryAddressForm {
                // Arguments are positional and follow the write order. The tooltip argument reads
                // the presence flag first, and DynamicStringComponent.CREATOR is used for all
                // three elevator lists and the tooltip list.
                return DeliveryAddressForm(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    readParcelableList(parcel, DynamicStringComponent.CREATOR),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    readParcelableList(parcel, FloorValue.CREATOR),
                    if (parcel.readInt() == 0) null
                    else readParcelableList(parcel, DynamicStringComponent.CREATOR),
                    readParcelableList(parcel, DynamicStringComponent.CREATOR),
                    readParcelableList(parcel, DynamicStringComponent.CREATOR),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()!!
                )
            }

            // Returns an all-null array of the requested size, as the Creator contract expects.
            override fun newArray(size: Int): Array<DeliveryAddressForm?> {
                return arrayOfNulls(size)
            }
        }
    }
}
