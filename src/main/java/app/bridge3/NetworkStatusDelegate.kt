/*
 * Runs a suspending request block on the IO dispatcher while mirroring a loader flag into both a
 * LiveData and a StateFlow, doing every state write on the scope dispatcher. Errors are logged
 * and, when asked for, parsed into an ErrorResponse that is published both as a one-shot Event and
 * as the latest exception value. fetchDataSilently and execute are thin entry points onto
 * fetchData; execute also unwraps the payload.
 */
package app.bridge3

import androidx.lifecycle.MutableLiveData
import app.resource.Event
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Resource
import app.resource.Success
import app.dynamictext.ErrorResponseParser
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.ErrorResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import timber.log.Timber

class NetworkStatusDelegate(
    private val ioDispatcher: CoroutineDispatcher,
    private val scope: CoroutineDispatcher
) : RecaptchaRunner {

    /**
     * Same loader flag as progress, exposed as LiveData for observers; fetchData writes both
     * together.
     */
    override val message = MutableLiveData<Boolean>()
    override val progress = MutableStateFlow(false)
    override val status = MutableLiveData<Event<ErrorResponse<Map<String?, Any?>?>>>()
    /**
     * Holds the most recent parsed error; starts null and is not reset by later successes.
     */
    override val exceptionFlow = MutableStateFlow<ErrorResponse<Map<String?, Any?>?>?>(null)

    suspend fun <T> fetchData(
        showLoader: Boolean,
        showError: Boolean,
        block: suspend () -> Resource<T>
    ): Resource<T> {
        // Setting LiveData.value needs the main thread, so the scope dispatcher must run there.
        withContext(scope) {
            message.value = showLoader
            progress.value = showLoader
        }

        val response = withContext(ioDispatcher) {
            block()
        }

        // A Loading result leaves both flags untouched, so a loader switched on above stays
        // visible.
        when (response) {
            is Loading -> {}
            is Success -> {
                withContext(scope) {
                    message.value = false
                    progress.value = false
                }
            }
            is ErrorResource -> {
                Timber.d(response.error)

                withContext(scope) {
                    message.value = false
                    progress.value = false
                    // With showError false the error is only logged and the loader cleared;
                    // nothing is published.
                    if (showError) {
                        val error = ErrorResponseParser.toErrorResponse(response.error) as ErrorResponse<Map<String?, Any?>?>
                        status.value = Event(error)
                        exceptionFlow.value = error
                    }
                }
            }
        }

        return response
    }

    /**
     * Same as fetchData with error publishing turned off.
     */
    suspend fun <T> fetchDataSilently(
        showLoader: Boolean,
        block: suspend () -> Resource<ApiResponse<T>>
    ): Resource<ApiResponse<T>> = fetchData(showLoader, false, block)

    override suspend fun <T> execute(showLoader: Boolean, block: suspend () -> Resource<ApiResponse<T>>): T? {
        val response = fetchData(showLoader, true, block)
        // Null when the Resource or the ApiResponse carries no data.
        return response.data?.data
    }

}
