/*
 * Request-side counterpart of CacheKeyStorageInterceptor: it reads the key saved from earlier
 * responses and sends it back to the server on each outgoing call.
 */
package app.network.interceptor

import app.storage.StorageViewModel
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response

/**
 * 请求侧：存储中有 `cache_key` 时，把它作为同名查询参数附加到请求 URL。
 */
class CacheKeyInterceptor(
    private val storageViewModel: StorageViewModel,
) : Interceptor {

    override fun intercept(chain: Chain): Response {
        val cacheKey = storageViewModel.storage.store[CACHE_KEY_STORAGE_KEY]?.value

        var request = chain.request()
        if (cacheKey != null) {
            // addQueryParameter appends rather than replaces, so a URL that already carries
            // cache_key ends up with two values.
            val url = request.url.newBuilder()
                .addQueryParameter("cache_key", cacheKey)
                .build()
            request = request.newBuilder()
                .url(url)
                .build()
        }

        return chain.proceed(request)
    }

    private companion object {
        private const val CACHE_KEY_STORAGE_KEY = "cache_key"
    }
}
