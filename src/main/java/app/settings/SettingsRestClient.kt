package app.settings

import app.component.ZendeskComponentConfig
import app.model.FetchError
import app.result.ComponentSettings
import kotlinx.serialization.json.Json
import zendesk.android.settings.internal.SettingsApi

class SettingsRestClient(
    private val settingsApi: SettingsApi,
    private val json: Json,
    private val zendeskComponentConfig: ZendeskComponentConfig,
) {
    /**
     * Fetch the component settings from BE through a REST call.
     *
     * @exception [FetchError.MissingConfig] will be thrown if missing component config
     */
    suspend fun fetchSettings(): Any {
        // Config is parsed before any network call, so a missing or unreadable config fails
        // without sending a request.
        val settingsConfig =
            ComponentSettings.create(zendeskComponentConfig.settingsConfigs, json) ?: run {
                throw FetchError.MissingConfig
            }
        // Only the brand id from the config is sent; the response's settings field is returned as
        // is.
        val settingsDto = settingsApi.getSettings(settingsConfig.brandId)
        return settingsDto.settings
    }
}
