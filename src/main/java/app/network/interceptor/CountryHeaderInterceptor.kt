/*
 * Request-side reader of the country that the response interceptors save, so each request carries
 * the last country the server reported.
 */
package app.network.interceptor

import app.storage.StorageViewModel
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response

/**
 * 请求侧：存储中有 `country` 时设置 `X-S24-Country` 请求头。
 */
class CountryHeaderInterceptor(
    private val storageViewModel: StorageViewModel,
) : Interceptor {

    override fun intercept(chain: Chain): Response {
        val country = storageViewModel.storage.store[COUNTRY_STORAGE_KEY]?.value

        var request = chain.request()
        if (country != null) {
            // header() replaces any existing X-S24-Country instead of adding a second one.
            request = request.newBuilder()
                .header("X-S24-Country", country)
                .build()
        }

        return chain.proceed(request)
    }

    private companion object {
        private const val COUNTRY_STORAGE_KEY = "country"
    }
}
