/*
 * Holds four nullable strings (location id, store id, user session and token) that Moshi maps to
 * JSON and Android passes between components as a Parcelable. writeToParcel writes the fields, and
 * SettingsCreator rebuilds them through the private IxvoVia(parcel) function, so both must walk
 * the fields in the same order.
 */
package it.rallenex.rallenex.data.model.web

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IxvoVia(
    val locationId: String?,
    val storeId: String?,
    val userSession: String?,
    val token: String?
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<IxvoVia> = SettingsCreator

        @JvmField
        val empty = IxvoVia(
            null,
            null,
            null,
            null
        )
    }

    override fun describeContents() = 0

    /**
     * Parcel carries no field names, so this write order must match the read order in the private
     * IxvoVia(parcel) function below.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(locationId)
        dest.writeString(storeId)
        dest.writeString(userSession)
        dest.writeString(token)
    }

    /**
     * Data class equality compares all four fields, so this is true only when every field is null.
     */
    fun isEmpty() = this == empty

}

private object SettingsCreator : Parcelable.Creator<IxvoVia> {
    override fun createFromParcel(parcel: Parcel): IxvoVia {
        return IxvoVia(parcel)
    }

    override fun newArray(size: Int): Array<IxvoVia?> {
        return arrayOfNulls(size)
    }
}

private fun IxvoVia(parcel: Parcel): IxvoVia {
    return IxvoVia(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )
}
