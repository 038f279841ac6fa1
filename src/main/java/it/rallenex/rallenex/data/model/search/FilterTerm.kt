/*
 * Holds one selectable filter option (its parent's id, label, name and value plus checked,
 * expanded and visible flags) and converts it to and from a Parcel. createFromParcel must follow
 * the exact order of writeToParcel, four strings then three ints, or fields would swap.
 */
package it.rallenex.rallenex.data.model.search

import android.os.Parcel
import android.os.Parcelable

data class FilterTerm(
    val parentId: String,
    val label: String,
    val name: String,
    val value: String,
    val checked: Boolean,
    val expanded: Boolean,
    val visible: Boolean
) : FilterItem() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(parentId)
        dest.writeString(label)
        dest.writeString(name)
        dest.writeString(value)
        // Each flag is stored as an int, 1 for true and 0 for false.
        dest.writeInt(if (checked) 1 else 0)
        dest.writeInt(if (expanded) 1 else 0)
        dest.writeInt(if (visible) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FilterTerm> {
        override fun createFromParcel(parcel: Parcel): FilterTerm {
            return FilterTerm(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FilterTerm?> = arrayOfNulls(size)
    }
}
