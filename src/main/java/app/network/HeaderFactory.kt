/*
 * Groups the config, network data and locale provider that header values read, and owns one
 * RequestModule interceptor per instance.
 */
package app.network

import app.config.ComponentConfig
import app.interceptors.RequestModule
import app.locale.LocaleProvider

/**
 * Creates http headers for messaging
 */
internal class HeaderFactory(
    val componentConfig: ComponentConfig,
    val networkData: NetworkData,
    val localeProvider: LocaleProvider
) {
    val module: RequestModule = RequestModule()
}
