/*
 * Response-side interceptor that keeps the stored country in step with the server and, when the
 * country really changes, rebuilds screen content in the background to match it. The response
 * itself is returned unchanged.
 */
package app.network.interceptor

import app.screen.ScreenRepository
import app.screendata2.ScreenDataStore
import app.storage.StorageViewModel
import dagger.Lazy
import it.rallenex.rallenex.data.init.InitNetworkRepository as NetworkInitRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response
import util.ModifierUtils

/**
 * 响应侧：保存经 [ModifierUtils.transform] 处理的 `X-S24-Country`；若之前存有非空且不同的国家，
 * 则在 [applicationScope] 中依次清空屏幕数据、清除屏幕、重新初始化网络数据并重新获取屏幕。
 */
class SetCountryWithDataRefreshInterceptor(
    private val storageViewModel: StorageViewModel,
    private val initNetworkRepository: Lazy<NetworkInitRepository>,
    private val screenRepository: Lazy<ScreenRepository>,
    private val screenDataRepository: ScreenDataStore,
    private val applicationScope: CoroutineScope,
) : Interceptor {

    override fun intercept(chain: Chain): Response {
        val response = chain.proceed(chain.request())

        val header = response.header("X-S24-Country") ?: return response
        // A header that transforms to null is ignored entirely and leaves the stored country
        // untouched.
        val newCountry = ModifierUtils.transform(header) ?: return response
        // The old value has to be read before the set below overwrites it.
        val oldCountry = storageViewModel.storage.store[COUNTRY_KEY]?.value

        storageViewModel.storage.set(COUNTRY_KEY, newCountry)

        // The first store (old value null or empty) only saves; e.g. old "A" and new "B" starts
        // the refresh, while new "A" again does not.
        if (!oldCountry.isNullOrEmpty() && oldCountry != newCountry) {
            // All four steps run in order within one coroutine (clear data, drop screens,
            // reinitialize, refetch); the response returns without waiting for them.
            applicationScope.launch {
                screenDataRepository.clear()
                screenRepository.get().clearScreens()
                initNetworkRepository.get().initialize()
                screenRepository.get().getScreens()
            }
        }

        return response
    }

    private companion object {
        private const val COUNTRY_KEY = "country"
    }
}
