/*
 * Holds the key read from publishable_key; it is Parcelable, so it can be written into an Android
 * Parcel.
 */
package it.rallenex.rallenex.data.model.checkout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class StripeConfig(
	@param:Json(name = "publishable_key") val publishableKey: String,
) : Parcelable
