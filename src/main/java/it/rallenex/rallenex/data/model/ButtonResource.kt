/*
 * Holds one optional button id, decoded from JSON and passable between Android components as a
 * Parcelable.
 */
package it.rallenex.rallenex.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ButtonResource(
    @Json(name = "id") val id: String?,
) : Parcelable
