/*
 * Builds the OkHttp client in three steps: a HeaderInterceptor with six named headers, several of
 * which read the HeaderFactory, then the factory's RequestModule, then a disk cache in the
 * provided directory.
 */
package app.network

import app.di.map.ProviderAlias
import app.http.HeaderInterceptor
import java.io.File
import javax.inject.Provider
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/** Provides the OkHttp client with the header interceptors and a disk cache. */
internal class OkHttpClientProvider(
	val module: NetworkModule,
	val headerFactory: Provider<HeaderFactory>,
	val cacheDir: app.di.map.Provider<File>
) : ProviderAlias {
	override fun get(): Any {
		val factory = this.headerFactory.get()
		val file = this.cacheDir.get()
		val builder = OkHttpClient.Builder()
		// Header names are all distinct, so no two pairs in the set collide.
		val headers = setOf(
			Pair("Accept", AcceptHeader(1, null)),
			Pair("Content-Type", ContentTypeHeader(1, null)),
			Pair("Accept-Language", AcceptLanguageHeader(factory, null)),
			Pair("User-Agent", UserAgentHeader(factory, null)),
			Pair("X-Zendesk-Client", ZendeskClientHeader(1, null)),
			Pair("X-Zendesk-Client-Version", ClientVersionHeader(factory, null))
		)
		// HeaderInterceptor is added first, so OkHttp calls it before the RequestModule on each
		// request.
		val interceptors = arrayOf<Interceptor>(HeaderInterceptor(headers), factory.module)
		var i = 0
		while (i < 2) {
			builder.addInterceptor(interceptors[i])
			i++
		}
		// The second argument is the cache's maximum size in bytes, and OkHttp evicts older
		// entries beyond it.
		builder.cache(Cache(file, 20971520L))
		return builder.build()
	}

	
}
