/*
 * Assembles Retrofit from the configured base URL, the OkHttp client and the converter factory, so
 * every service built from it shares that client's interceptors, cache and Json encoding.
 */
package app.network

import app.config.ComponentConfig
import app.di.map.ProviderAlias
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/** Provides retrofit instance for network client. */
internal class RetrofitProvider(
	val module: NetworkModule,
	val componentConfig: Provider<ComponentConfig>,
	val okHttpClient: Provider<OkHttpClient>,
	val converterFactory: app.di.map.Provider<Any>
) : ProviderAlias {
	override fun get(): Any {
		val config = this.componentConfig.get()
		val client = this.okHttpClient.get()
		// The cast throws ClassCastException if the provider yields something other than a
		// Converter.Factory.
		val factory = this.converterFactory.get() as Converter.Factory
		// baseUrl throws IllegalArgumentException when the URL has a path that does not end in a
		// slash.
		val retrofit = Retrofit.Builder()
			.baseUrl(config.baseUrl)
			.client(client)
			.addConverterFactory(factory)
			.build()
		return retrofit
	}


}
