/*
 * Stores the raw header value without transforming it, under the same key that
 * SetCountryWithDataRefreshInterceptor also writes.
 */
package app.network.interceptor

import app.storage.StorageViewModel
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response

/**
 * 响应侧：把响应头 `X-S24-Country` 存入存储的 `country`，供 [CountryHeaderInterceptor] 读回。
 */
class CountryStorageInterceptor(
    private val storageViewModel: StorageViewModel,
) : Interceptor {

    override fun intercept(chain: Chain): Response {
        val response = chain.proceed(chain.request())

        val country = response.header("X-S24-Country") ?: return response

        // This literal must match the key CountryHeaderInterceptor reads, or the stored country
        // never reaches requests.
        storageViewModel.storage.set("country", country)

        return response
    }
}
