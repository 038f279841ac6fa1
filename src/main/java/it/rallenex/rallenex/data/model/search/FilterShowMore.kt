/*
 * Holds a filter list's show-more control (the parent's id, the labels of both buttons, a count of
 * visible filters and two flags) and turns it into a Parcel and back through the CREATOR
 * companion. writeToParcel and createFromParcel handle the six fields in one fixed order, so
 * neither can be reordered alone.
 */
package it.rallenex.rallenex.data.model.search

import android.os.Parcel
import android.os.Parcelable

data class FilterShowMore(
    val parentId: String,
    val buttonShowMore: String,
    val buttonShowLess: String,
    val visibleFilters: Int,
    val showMore: Boolean,
    val expanded: Boolean
) : FilterItem() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(parentId)
        dest.writeString(buttonShowMore)
        dest.writeString(buttonShowLess)
        dest.writeInt(visibleFilters)
        // Booleans go out as 1 or 0; createFromParcel reads any nonzero int back as true.
        dest.writeInt(if (showMore) 1 else 0)
        dest.writeInt(if (expanded) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FilterShowMore> {
        override fun createFromParcel(parcel: Parcel): FilterShowMore {
            return FilterShowMore(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FilterShowMore?> = arrayOfNulls(size)
    }
}
