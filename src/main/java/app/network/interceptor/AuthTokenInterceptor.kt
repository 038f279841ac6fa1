/*
 * Response-side interceptor that acts after the call returns and leaves the response untouched,
 * reacting only when the auth token header is present. A token that differs from the stored user's
 * starts a background clear of screen data, then a non-empty token is written to the account and
 * an empty one removes the account and flushes tracking.
 */
package app.network.interceptor

import account.AccountSession
import analytics.EventTracker
import app.screendata2.ScreenDataStore
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response
import util.ModifierUtils

/**
 * 响应侧处理 `X-S24-Auth-Token`：token 与当前用户的不同时，在 [applicationScope] 中异步清空屏幕数据；
 * token 非空则写入本地账户，为空则移除账户并调用跟踪服务的 flush。
 */
class AuthTokenInterceptor(
    private val userRepository: AccountSession,
    private val screenDataRepository: ScreenDataStore,
    private val trackingService: Lazy<EventTracker>,
    private val applicationScope: CoroutineScope,
) : Interceptor {

    override fun intercept(chain: Chain): Response {
        val response = chain.proceed(chain.request())

        val authToken = response.header("X-S24-Auth-Token") ?: return response

        // token 变更时异步清空屏幕数据
        val currentToken = userRepository.getUser()?.authToken?.let { ModifierUtils.transform(it) }
        // Both sides pass through ModifierUtils.transform; with no stored user the left side is
        // null, so any header that transforms to a non-null value counts as a change.
        if (currentToken != ModifierUtils.transform(authToken)) {
            // launch returns at once, so the response goes back without waiting for the clear to
            // finish.
            applicationScope.launch {
                screenDataRepository.clear()
            }
        }

        if (authToken.isNotEmpty()) {
            // 更新本地账户里的 auth token
            val accountType = userRepository.accountType
            val accountManager = userRepository.accountManager
            // Only the first account of this type is updated; with no such account the new token
            // is not stored anywhere.
            val account = accountManager.getAccountsByType(accountType).firstOrNull()
            if (account != null) {
                accountManager.setAuthToken(account, userRepository.authTokenType, authToken)
            }
        } else {
            // An empty header value is treated as a sign-out: the account goes first, then pending
            // tracking events are flushed.
            userRepository.removeAccount()
            trackingService.get().flush()
        }

        return response
    }
}
