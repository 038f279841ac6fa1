package app.about

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that sets the `Accept-Language` header of every request to the given locale.
 */
class LocaleHeaderInterceptor(
    private val locale: Locale,
) : Interceptor {
    // Adds the Accept-Language header to each request.
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any existing Accept-Language value instead of adding a second one.
        val req = chain.request()
            .newBuilder()
            .header("Accept-Language", locale.toString())
            .build()

        return chain.proceed(req)
    }
}
