/*
 * resourceApiCall turns a suspend call into Success or a logged error Resource, and
 * invokeOnSuccess hands a successful ApiResponse's inner data to a callback.
 */
package app.dynamictext

import app.resource.Resource
import app.resource.Success
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

suspend inline fun <T> Resource<T>.invokeOnSuccess(
    function: suspend (Any?) -> Unit
) = if (this is Success<T>) apply { function.invoke((data as ApiResponse<*>).data) } else this

suspend fun <T> resourceApiCall(function: suspend () -> T): Resource<T> =
    try {
        Success(function())
    } catch (cancellation: CancellationException) {
        // Rethrown so that coroutine cancellation propagates instead of becoming an error
        // Resource.
        throw cancellation
    } catch (throwable: Exception) {
        Timber.e(throwable)
        Resource.error(throwable)
    }
