/*
 * Carries a required token and optional email, first name and last name as a registration consent
 * argument. It can be passed as JSON through its adapter or through a Parcel.
 */
package it.rallenex.rallenex.data.model.authentication

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationConsentAppleArgs(
    val token : String,
    val email : String? = null,
    val firstName : String? = null,
    val lastName : String? = null
) : RegistrationConsentArgs(){
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the four fields in a fixed order that createFromParcel reads back in the same order;
     * changing one side alone corrupts the values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(email)
        dest.writeString(firstName)
        dest.writeString(lastName)

    }

    companion object CREATOR : Parcelable.Creator<RegistrationConsentAppleArgs> {
        override fun createFromParcel(parcel: Parcel): RegistrationConsentAppleArgs {
            // The first read uses !!, so a parcel whose token slot holds null throws
            // NullPointerException.
            return RegistrationConsentAppleArgs(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RegistrationConsentAppleArgs?> {
            return arrayOfNulls(size)
        }
    }

}
