/*
 * Describes one sort group (parent id, name, options and expanded state) as a FilterItem that can
 * travel in a Parcel. Writing emits two strings, a count, each SortByValues inline, and then the
 * expanded flag. Reading consumes that same sequence in the same order.
 */
package it.rallenex.rallenex.data.model.search

import android.os.Parcel
import android.os.Parcelable

data class SortTerm(
    val parentId: String,
    val name: String,
    val values: List<SortByValues>,
    val expanded: Boolean
) : FilterItem() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(parentId)
        parcel.writeString(name)
        // Size followed by each entry written inline, without presence markers
        parcel.writeInt(values.size)
        for (item in values) {
            // Delegates to SortByValues, so its three fields sit directly in this parcel, matching
            // how CREATOR reads them below.
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if(expanded) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SortTerm> {
        override fun createFromParcel(parcel: Parcel): SortTerm {
            val parentId = parcel.readString()!!
            val name = parcel.readString()!!
            val size = parcel.readInt()
            val values = ArrayList<SortByValues>(size)
            var i = 0
            // Reads exactly the count written earlier. For example, a size of 2 consumes two
            // label/value/checked triples before the expanded flag is read.
            while (i != size) {
                values.add(SortByValues.CREATOR.createFromParcel(parcel))
                i++
            }
            return SortTerm(
                parentId,
                name,
                values,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SortTerm?> {
            return arrayOfNulls(size)
        }
    }
}
