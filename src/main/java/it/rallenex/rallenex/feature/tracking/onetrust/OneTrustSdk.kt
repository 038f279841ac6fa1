/*
 * Holds one SDK entry from the consent JSON, with SdkId and Name both required.
 */
package it.rallenex.rallenex.feature.tracking.onetrust

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OneTrustSdk(
    @Json(name = "SdkId")
    val id: String,
    @Json(name = "Name")
    val name: String
)
