package app.network.interceptor

import analytics.UserTracker
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Reads the super-property hash header of every api response, except the super-properties call
 * itself, and hands it to the handler when it is present.
 */
internal class SuperPropertiesInterceptor(
    private val superPropertiesHandler: dagger.Lazy<UserTracker>
) :
    Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val response = chain.proceed(request)

    // The response is always returned; only the hash header of the super-properties call is
    // skipped, matched by substring anywhere in the URL.
    if (request.url.toString().contains("superproperties")) {
      return response
    }

    response.headers["x-s24-superproperty-hash"]?.let {
      superPropertiesHandler.get().setUserId(it)
    }

    return response
  }
}
