/*
 * Sealed Parcelable holder for one address's parts, where every part may be null except country.
 */
package it.rallenex.rallenex.data.model.address

import android.os.Parcelable

sealed class AddressFormData : Parcelable {
    abstract val address: String?
    abstract val streetNumber: String?
    abstract val city: String?
    abstract val postalCode: String?
    abstract val province: String?
    abstract val country: String
}
