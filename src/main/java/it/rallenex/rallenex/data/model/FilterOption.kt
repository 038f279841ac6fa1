/*
 * Holds one selectable filter choice with a label, a value and a checked flag, mapped to JSON
 * through the annotated keys and parcelable on Android. The parcel layout is label, value, then
 * checked as an int, and createFromParcel reads in that same order. Filter relies on this layout
 * by writing and reading its options inline through these methods.
 */
package it.rallenex.rallenex.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterOption(
    @Json(name = "label")
    val label: String,
    @Json(name = "value")
    val value: String,
    @Json(name = "checked")
    val checked: Boolean
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(value)
        // Parcel has no boolean here, so true is written as 1 and false as 0; the reader treats
        // any nonzero int as true.
        dest.writeInt(if(checked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterOption> = object : Parcelable.Creator<FilterOption> {
            override fun createFromParcel(parcel: Parcel): FilterOption {
                return FilterOption(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<FilterOption?> = arrayOfNulls(size)
        }
    }
}
