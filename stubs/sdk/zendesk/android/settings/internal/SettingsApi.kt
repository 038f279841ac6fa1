// Stand-in for zendesk.android.settings.internal.SettingsApi of the Zendesk Android SDK (not served
// by any registry here): the Retrofit call that fetches the messaging settings of a brand. The
// path is not in the code; this one is proposed for the backend stand-in.
package zendesk.android.settings.internal

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import retrofit2.http.GET
import retrofit2.http.Path

interface SettingsApi {
    @GET("mobile_sdk_api/settings/{brand_id}.json")
    suspend fun getSettings(@Path("brand_id") brandId: String): SettingsResponseDto
}

/** The settings answer; [settings] is passed on as it is. */
@Serializable
data class SettingsResponseDto(val settings: JsonObject)
