/*
 * Sealed Parcelable base for registration consent argument types such as
 * RegistrationConsentAppleArgs.
 */
package it.rallenex.rallenex.data.model.authentication

import android.os.Parcelable

sealed class RegistrationConsentArgs : Parcelable {
}
