/*
 * Holds one sort option (a label, a value and a checked flag) and flattens it to and from an
 * Android Parcel. The write order must match the read order in CREATOR: label, value, then
 * checked.
 */
package it.rallenex.rallenex.data.model.search

import android.os.Parcel
import android.os.Parcelable

data class SortByValues(val label: String,
                        val value: String,
                        val checked: Boolean) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(value)
        // The flag is stored as an int, 1 for true and 0 for false, and reading treats any nonzero
        // int as true.
        parcel.writeInt(if(checked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SortByValues> {
        override fun createFromParcel(parcel: Parcel): SortByValues {
            // The !! makes a null string in the parcel throw instead of building an object.
            return SortByValues(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SortByValues?> {
            return arrayOfNulls(size)
        }
    }
}
