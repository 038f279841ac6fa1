/*
 * Holds a required title plus an optional subtitle and name, which Moshi reads from and writes to
 * JSON objects.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditOrderCheckoutPaymentMethodSelection(
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "name") val name: String?
)
