/*
 * Wraps an optional Location, readable from JSON and passable through an Android Parcel. A leading
 * int flag records whether a Location follows, so the reader knows whether to build one. from
 * turns a maps LatLng into a Geometry.
 */
package it.rallenex.rallenex.data.model.address

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class Geometry(
    @Json(name = "location") val location: Location?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 0 for no location and 1 followed by the Location's own fields, the layout
        // createFromParcel expects.
        if (location == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            location.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Geometry> {
        override fun createFromParcel(parcel: Parcel): Geometry {
            // Reads the flag first; any value other than 0 makes it read a Location through the
            // Parcelable creator of that class.
            return Geometry(
                if (parcel.readInt() == 0) null else parcelableCreator<Location>().createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<Geometry?> {
            return arrayOfNulls(size)
        }

        /**
         * Builds a Geometry from a LatLng by passing its latitude, then its longitude, to the
         * Location constructor.
         */
        @JvmStatic
        fun from(latLng: LatLng): Geometry {
            return Geometry(Location(latLng.latitude,latLng.longitude))
        }
    }
}
