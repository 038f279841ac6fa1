/*
 * Holds one consent group read from JSON: its CustomGroupId and the SDK entries listed under
 * FirstPartyCookies.
 */
package it.rallenex.rallenex.feature.tracking.onetrust

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OneTrustGroup(
    @Json(name = "CustomGroupId")
    val id: String,
    @Json(name = "FirstPartyCookies")
    val oneTrustSdks: List<OneTrustSdk>
)
