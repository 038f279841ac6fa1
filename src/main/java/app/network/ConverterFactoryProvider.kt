/*
 * Wraps the shared Json in a Retrofit converter factory for the application/json media type, so
 * request and response bodies use that Json's settings.
 */
package app.network

import app.di.ProvisionChecks
import app.di.map.ProviderAlias
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** Provides converter factory for network client. */
internal class ConverterFactoryProvider(
    val module: NetworkModule,
    val json: app.di.map.Provider<*>
) : ProviderAlias {
    override fun get(): Any {
        // The cast throws ClassCastException if the injected provider yields anything other than a
        // Json.
        val json = this.json.get() as Json
        val converterFactory: Converter.Factory =
            json.asConverterFactory(
                "application/json".toMediaType()
            )
        ProvisionChecks.checkProvided(converterFactory)
        return converterFactory
    }
}
