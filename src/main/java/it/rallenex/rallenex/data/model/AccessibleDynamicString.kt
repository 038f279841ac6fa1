/*
 * Holds text built from dynamic string components plus an optional accessibility description. It
 * is decoded from JSON by a generated Moshi adapter and passed between Android components as a
 * Parcelable.
 */
package it.rallenex.rallenex.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessibleDynamicString(
    @Json(name = "value")
    val value: List<DynamicStringComponent>,
    @Json(name = "accessibility_description")
    val accessibilityDescription: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AccessibleDynamicString> {
        override fun createFromParcel(parcel: Parcel): AccessibleDynamicString {
            // Reads back in the same order writeToParcel writes: the component count, each
            // component, then the description. Changing the order on either side breaks the read.
            val n = parcel.readInt()
            return AccessibleDynamicString(
                ArrayList<DynamicStringComponent>(n).apply {
                    var k = 0
                    // Loops exactly n times. When n is 0, the list stays empty and reading goes
                    // straight to the description.
                    while (k != n) {
                        add(DynamicStringComponent.CREATOR.createFromParcel(parcel))
                        k++
                    }
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<AccessibleDynamicString?>(size)
    }

    override fun writeToParcel(p: Parcel, flags: Int) {
        // List size first, then each component
        p.writeInt(value.size)
        for (it in value) it.writeToParcel(p, flags)
        p.writeString(accessibilityDescription)
    }

    override fun describeContents() = 0
}
