/*
 * Parcelable latitude/longitude pair, stored in JSON under the keys "lat" and "lng", both required
 * when read.
 */
package it.rallenex.rallenex.data.model.address

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Location(
    @Json(name = "lat") val lat: Double,
    @Json(name = "lng") val lng: Double
) : Parcelable
