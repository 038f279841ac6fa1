/*
 * Holds a filter group's heading (its id, label and expanded flag) and writes it to and reads it
 * back from a Parcel in that same order.
 */
package it.rallenex.rallenex.data.model.search

import android.os.Parcel
import android.os.Parcelable

data class FilterTitle(
    val id: String,
    val label: String,
    val expanded: Boolean
) : FilterItem() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(label)
        dest.writeInt(if (expanded) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterTitle> {
        override fun createFromParcel(parcel: Parcel): FilterTitle {
            // The !! on each string read throws if the parcel holds null at that position; the
            // final int becomes expanded, with nonzero meaning true.
            return FilterTitle(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FilterTitle?> {
            return arrayOfNulls(size)
        }
    }
}
