/*
 * Holds whether adding to cart is disabled, plus an optional redirect link, parsed from JSON by
 * Moshi and passed between Android components as a Parcelable.
 */
package it.rallenex.rallenex.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddToCartState(
    @Json(name = "disabled") val disabled: Boolean,
    @Json(name = "redirect_link") val redirectLink: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Written in the order createFromParcel reads. disabled travels as 1 or 0, and any non-zero
     * int reads back as true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (disabled) 1 else 0)
        dest.writeString(redirectLink)
    }

    companion object CREATOR : Parcelable.Creator<AddToCartState> {
        override fun createFromParcel(parcel: Parcel): AddToCartState =
            AddToCartState(
                disabled = parcel.readInt() != 0,
                redirectLink = parcel.readString()
            )

        override fun newArray(size: Int): Array<AddToCartState?> = arrayOfNulls(size)
    }
}
