/*
 * Holds one floor choice, a required label and an optional value, readable from JSON and passable
 * through an Android Parcel. writeToParcel and createFromParcel must read and write the same
 * fields in the same order, label first.
 */
package it.rallenex.rallenex.data.model.address

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FloorValue(
    @Json(name = "label") val label: String,
    @Json(name = "value") val value: String?

) : Parcelable {
    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(value)
    }

    /**
     * Returns only the label, so any code that prints a FloorValue shows that text rather than the
     * data class form.
     */
    override fun toString(): String {
        return label
    }

    companion object CREATOR : Parcelable.Creator<FloorValue> {
        override fun createFromParcel(parcel: Parcel): FloorValue {
            // The !! holds because writeToParcel always writes label, which is non-null; value may
            // read back as null.
            return FloorValue(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<FloorValue?> {
            return arrayOfNulls(size)
        }
    }
}
