/*
 * Passes every request through unchanged and, on a 401 response, posts an Event with the response
 * message to the shared state.
 */
package app.network.interceptor

import app.navigation.StateViewModel
import app.resource.Event
import okhttp3.Interceptor
import okhttp3.Response

internal class UnauthorizedInterceptor(private val unauthorizedViewModel: StateViewModel) :
    Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val response = chain.proceed(chain.request())

    if (response.code == 401) {
      // postValue is used because intercept may run off the main thread.
      unauthorizedViewModel.state.postValue(Event(response.message))
    }
    return response
  }
}
