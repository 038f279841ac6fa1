/*
 * Holds a Google registration token and an optional email, and makes them Parcelable by hand.
 */
package it.rallenex.rallenex.data.model.authentication

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationConsentGoogleArgs(
    val token: String,
    val email: String? = null,
) : RegistrationConsentArgs(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written token first, then email. createFromParcel must read them in the same
     * order, or the two values swap.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.token)
        dest.writeString(this.email)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegistrationConsentGoogleArgs> {
            override fun createFromParcel(parcel: Parcel): RegistrationConsentGoogleArgs {
                // The !! throws if the parcel held a null string at this position.
                val token = parcel.readString()!!
                val email = parcel.readString()
                return RegistrationConsentGoogleArgs(token, email)
            }

            override fun newArray(size: Int): Array<RegistrationConsentGoogleArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
