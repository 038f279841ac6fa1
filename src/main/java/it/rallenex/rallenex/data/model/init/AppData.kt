/*
 * Holds the object read from Init's "app" key: a required strings group plus optional flags, page
 * sizes, sign-in options and guest home settings, each null when the JSON omits it.
 */
package it.rallenex.rallenex.data.model.init

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppData(

    @Json(name = "strings")
    val appStrings: AppStrings,
    @Json(name = "show_soft_deprecation")
    val showSoftDeprecation: Boolean?,
    @Json(name = "recaptcha")
    val recaptchaConfiguration: RecaptchaConfiguration?,
    @Json(name = "per_page")
    val take: Int?,
    @Json(name = "per_page_small")
    val takeSmall: Int?,
    @Json(name = "barcode_search")
    val barcodeSearch: Boolean?,
    @Json(name = "social_signin")
    val social: Social?,
    @Json(name = "guest_home")
    val guestHome: GuestHome?

)
