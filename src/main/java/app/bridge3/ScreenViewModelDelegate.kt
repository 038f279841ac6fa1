/*
 * Wraps a suspend fetch in loading and error state that observers read through
 * RecaptchaStateSource. getData raises messageState and flow on the main dispatcher, runs the
 * fetch on the IO dispatcher, then sets the holders on the main dispatcher according to whether
 * the result is Success, Loading or ErrorResource. The four holders are shared by every call on
 * the same delegate, so overlapping calls overwrite each other's state. getScreens2 applies this
 * flow to the repository's screen fetch.
 */
package app.bridge3

import androidx.lifecycle.MutableLiveData
import app.resource.ErrorResource
import app.resource.Event
import app.resource.Loading
import app.resource.Resource
import app.resource.Success
import app.screen.ScreenRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import timber.log.Timber

class ScreenViewModelDelegate(
    val screenRepository: ScreenRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : RecaptchaStateSource {
    override val messageState: MutableLiveData<Boolean> = MutableLiveData()

    override val flow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Each value is wrapped in an Event: Event(true) after an unhandled error, Event(false) when
     * the fetch returns Loading.
     */
    override val loadState: MutableLiveData<Event<Boolean>> = MutableLiveData()

    override val errors: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * errorProcessor, when given, replaces the default error publishing and runs on the main
     * dispatcher.
     */
    suspend fun <T> getData(
        fetch: suspend () -> Resource<T?>,
        errorProcessor: (suspend () -> Unit)? = null
    ): T? =
        withContext(mainDispatcher) {
            // These are set before the IO work starts, so observers see the busy state for the
            // whole fetch.
            messageState.value = true
            flow.value = true
        }.let { _: Unit ->

            val screenResponse: Resource<T?> =
                withContext(ioDispatcher) {
                    fetch()
                }
            when (screenResponse) {
                is Success ->
                    withContext(mainDispatcher) {
                        messageState.value = false
                        flow.value = false
                    }

                is Loading ->
                    withContext(mainDispatcher) {
                        // For a Loading result, messageState stays true while flow drops to false,
                        // and both error signals are cleared.
                        loadState.value = Event(false)
                        errors.value = false
                        messageState.value = true
                        flow.value = false
                    }

                is ErrorResource -> {
                    // The error is logged at debug level before any state changes.
                    Timber.d(screenResponse.error)
                    withContext(mainDispatcher) {
                        messageState.value = false
                        flow.value = false
                        // Without a custom handler the error is published to the observers
                        if (errorProcessor == null) {
                            loadState.value = Event(true)
                            errors.value = true
                        } else {
                            // The handler runs inside the main-dispatcher context, after both busy
                            // flags have been cleared.
                            errorProcessor.invoke()
                        }
                    }
                }
            }
            // The data is returned on every branch, including errors, so callers get whatever the
            // resource carries, possibly null.
            screenResponse.data
        }

    suspend fun getScreens2(errorProcessor: (suspend () -> Unit)? = null) =
        getData(
            screenRepository::getScreens,
            errorProcessor
        )
}
