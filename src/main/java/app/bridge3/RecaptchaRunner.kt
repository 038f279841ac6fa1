package app.bridge3

import androidx.lifecycle.MutableLiveData
import app.resource.Event
import app.resource.Resource
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.ErrorResponse
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Runs the screens' requests: progress is true while one runs, a failed one lands in
 * exceptionFlow (and once in status), and execute hands back the response's data.
 */
interface RecaptchaRunner {
    val message: MutableLiveData<Boolean>

    val progress: MutableStateFlow<Boolean>

    val status: MutableLiveData<Event<ErrorResponse<Map<String?, Any?>?>>>

    val exceptionFlow: MutableStateFlow<ErrorResponse<Map<String?, Any?>?>?>

    suspend fun <T> execute(showLoader: Boolean = true, block: suspend () -> Resource<ApiResponse<T>>): T?
}
