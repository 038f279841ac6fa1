/*
 * Runs after the call returns and persists the server's cache key so the request-side interceptor
 * can send it back; the response is passed on unchanged.
 */
package app.network.interceptor

import app.storage.StorageViewModel
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response

/**
 * 响应侧：把响应头 `X-Cache-Key` 存入存储的 `cache_key`，供 [CacheKeyInterceptor] 在之后的请求中使用。
 */
class CacheKeyStorageInterceptor(
    private val storageViewModel: StorageViewModel,
) : Interceptor {

    override fun intercept(chain: Chain): Response {
        val response = chain.proceed(chain.request())

        // A missing header leaves the stored key as it is, so the last key seen keeps being sent.
        val cacheKey = response.header("X-Cache-Key") ?: return response

        storageViewModel.storage.set(CACHE_KEY_STORAGE_KEY, cacheKey)

        return response
    }

    private companion object {
        private const val CACHE_KEY_STORAGE_KEY = "cache_key"
    }
}
