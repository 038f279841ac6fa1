/*
 * Holds the Edenred part of the meal-voucher section: three CallToAction entries, an optional
 * voucher block and an optional alert Text, all nullable.
 */
package it.rallenex.rallenex.data.model.checkout

import it.rallenex.rallenex.data.model.CallToAction
import it.rallenex.rallenex.data.model.Text
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edenred(
    @Json(name = "description") val description: CallToAction?,

    @Json(name = "button_login") val loginButton: CallToAction?,

    @Json(name = "button_logout") val logoutButton: CallToAction?,

    @Json(name = "vouchers") val vouchers: EdenredVouchers?,

    @Json(name = "alert") val alert: Text?
)
