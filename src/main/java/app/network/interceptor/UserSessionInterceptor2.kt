/*
 * Watches responses for a User-Session header. When its value differs from the stored
 * user_session, it stores the new value and logs a user_session_start event with the user's id,
 * email and the request URL. The response is always returned unchanged.
 */
package app.network.interceptor

import account.AccountSession
import analytics.EventTracker
import app.storage.StorageViewModel
import okhttp3.Interceptor
import okhttp3.Response

internal class UserSessionInterceptor2(
    private val trackingService: dagger.Lazy<EventTracker>,
    private val userRepository: AccountSession,
    private val storageRepository: StorageViewModel
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val response = chain.proceed(request)

    response.header("User-Session")?.let { session ->
      timber.log.Timber.d("Received new user session token")
      val savedSession = storageRepository.storage.store.get("user_session")
      // With nothing stored yet the comparison is against null, so the first token is always saved
      // and logged, while repeats of the same token are not.
      if (session != savedSession?.value) {
        storageRepository.storage.put("user_session", session)

        // user may be null, in which case user_id and user_email are sent as null.
        val user = userRepository.getUser()
        trackingService.get().logEventWithParams(
            "user_session_start",
            mapOf(
                "session_id" to session,
                "user_id" to user?.userId,
                "user_email" to user?.email,
                "url" to request.url.toString()))
      }
    }

    return response
  }
}
