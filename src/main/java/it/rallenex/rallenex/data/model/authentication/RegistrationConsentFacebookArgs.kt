/*
 * Holds the token for a registration consent and implements Parcelable by hand: writeToParcel
 * stores only the token, and Creator rebuilds the object by reading that one string back.
 */
package it.rallenex.rallenex.data.model.authentication

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationConsentFacebookArgs(
    val token: String
) : RegistrationConsentArgs() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegistrationConsentFacebookArgs> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
    }

    class Creator : Parcelable.Creator<RegistrationConsentFacebookArgs> {
        override fun createFromParcel(parcel: Parcel): RegistrationConsentFacebookArgs {
            // The cast throws if the parcel's next string is null, so this read must match
            // writeToParcel's single writeString call.
            return RegistrationConsentFacebookArgs(parcel.readString() as String)
        }

        override fun newArray(size: Int): Array<RegistrationConsentFacebookArgs?> {
            return arrayOfNulls(size)
        }
    }

}
