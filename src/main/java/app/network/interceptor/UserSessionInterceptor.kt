/*
 * Attaches the stored user session token to outgoing requests; without a stored session the
 * request goes out unchanged.
 */
package app.network.interceptor

import app.storage.StorageViewModel
import app.logging.Logger
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response

/**
 * 请求侧：存储中有 `user_session` 时设置 `User-Session` 请求头。
 */
class UserSessionInterceptor(
    private val storageRepository: StorageViewModel,
) : Interceptor {

    override fun intercept(chain: Chain): Response {
        // Storage is read on every request, so a newly saved session applies to the next call.
        val token = storageRepository.storage.store["user_session"]?.value

        var request = chain.request()
        if (token != null) {
            // The log message does not include the token value itself.
            Logger.log("Setting user session token")
            request = request.newBuilder()
                .header("User-Session", token)
                .build()
        }

        return chain.proceed(request)
    }
}
