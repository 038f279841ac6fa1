/*
 * Keeps one state flow per promise widget id and fetches each promise's content once, in the
 * background. add registers a PromiseDataState flow and then launches a job on a supervised scope.
 * The job marks the flow as loading and calls the API with the part of the URL after "/v3/". On
 * success it stores the screen data; on error it clears loading and records the failure time.
 * Debug promises skip the network and receive a generated title widget after a delay. All three
 * maps are keyed by widget id and shared by add, remove and the launched jobs.
 */
package feature.promise

import it.rallenex.rallenex.data.source.network.SmApiService
import timber.log.Timber
import app.dynamictext.resourceApiCall
import app.resource.ErrorResource
import app.resource.Success
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Promise
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.Title
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher
import app.ui.theme.Color2

class PromiseBackgroundHandler(
    private val apiService: SmApiService,
    context: CoroutineDispatcher
) : PromiseDebugStore {
    /**
     * With a SupervisorJob, a failing fetch does not cancel the scope or the other promises' jobs.
     */
    private val scope = CoroutineScope(context + SupervisorJob())

    /**
     * Written only when a fetch fails, and holds the failure time in epoch milliseconds.
     */
    private val lastFetchTimes: MutableMap<String, Long> = mutableMapOf()

    /**
     * Insertion order follows the order of add calls, so getItems iterates in that order.
     */
    private val promiseStates: LinkedHashMap<String, MutableStateFlow<PromiseDataState>> = linkedMapOf()

    /**
     * Holds an entry while a fetch is running; the entry is removed when the job ends or when
     * remove is called.
     */
    private val fetchJobs: HashMap<String, Job> = hashMapOf()

    override fun add(promise: Promise) {
        val promiseId = promise.widgetId
        Timber.i("Fetching a promise for $promiseId")
        // Five minutes is 300000 ms. Suppose a failure at 1000000 and a new call at 1200000: the
        // cutoff is 900000, the difference is positive, and the call is skipped. A call at 1400000
        // gives a negative difference and fetches again. A failed id stays in promiseStates, so
        // contains blocks it until remove is called.
        val fiveMinutesAgo = System.currentTimeMillis() - 300000L

        // A promise that failed within the last five minutes is not fetched again
        if (fetchJobs.containsKey(promiseId) || contains(promiseId) || lastFetchTimes.containsKey(promiseId) && (lastFetchTimes[promiseId])!!
                .minus(fiveMinutesAgo) > 0
        ) {
            Timber.i("I'm already fetching a promise for $promiseId or promised already fulfilled")
            return
        }
        // The flow is registered before the job starts, so updatePromiseState finds it.
        promiseStates.put(
            promiseId,
            MutableStateFlow(PromiseDataState())
        )

        fetchJobs[promiseId] = scope.launch {
            // A null debug flag counts as false.
            if (promise.debug == true){
                fetchPromiseContent(promise)
                fetchJobs.remove(promise.widgetId)
                return@launch
            }
            // For a URL ending in "/v3/promises/12" this gives "promises/12". If "/v3/" is absent,
            // the whole URL is used.
            val url = promise.url.substringAfter("/v3/")
            updatePromiseState(promise, true)
            when (val result = resourceApiCall {
                apiService.getPromiseContent(url)
            }) {
                is Success -> {
                    Timber.i("Fetched a promise for ${promise.widgetId}, posting new event")
                    updatePromiseState(promise, false, result.data.data)
                }
                is ErrorResource -> {
                    Timber.w("Promise silently failed with error: ${result.error}")
                    // Because data defaults to null, a failure clears screenData as well as
                    // loading.
                    updatePromiseState(promise, false)
                    lastFetchTimes[promise.widgetId] = System.currentTimeMillis()
                }
                else -> {}
            }
            // Reached after both success and error, which frees the id for a later add once its
            // state is removed.
            fetchJobs.remove(promise.widgetId)
        }
    }

    /**
     * The flow's value has a non-null type, so this is true whenever an entry exists, including
     * one whose fetch failed.
     */
    override fun contains(promiseId: String): Boolean = promiseStates[promiseId]?.value != null

    /**
     * Returns the live map itself, so later adds and removes are visible to the holder.
     */
    override fun getItems(): LinkedHashMap<String, MutableStateFlow<PromiseDataState>> = promiseStates

    override fun remove(promiseId: String) {
        Timber.i("Cancelling promise $promiseId")
        // If a job is still running, its later updates do nothing, because updatePromiseState
        // returns null once the state entry is gone.
        fetchJobs[promiseId]?.cancel()
        fetchJobs.remove(promiseId)
        promiseStates.remove(promiseId)
    }

    /**
     * Returns null if the id has no state flow. copy replaces screenData with the argument, so
     * leaving data out clears any earlier content.
     */
    fun updatePromiseState(promise: Promise, isLoading: Boolean, data: ScreenData? = null): Unit? {
        val stateFlow = promiseStates[promise.widgetId] ?: return null
        return stateFlow.update {
            it.copy(isLoading = isLoading, screenData = data)
        }
    }

    private suspend fun fetchPromiseContent(promise: Promise){
        // The debug path never sets isLoading to true, so the flow keeps its default state for the
        // 2000 ms wait.
        delay(2000)
        val newChildrenElements = arrayListOf(
            DynamicStringComponent(
                value =  "Promise ".plus(promise.widgetId),
                colorName = Color2.WHITE
            )
        ).toList()

        // A title widget that carries the promise id, standing in for the fetched content.
        val grandpa = Title(
            widgetId = promise.widgetId,
            widgetType = "title",
            title = newChildrenElements,
            subtitle = null,
            backgroundColor = null,
            backgroundName = null
        )
        // Only body is filled; every other section is null.
        val newObj = ScreenData(
            body = arrayListOf(
                grandpa
            ).toList(),
            header = null,
            sticky = null,
            footer = null,
            modal = null,
            information = null,
            tracking = null
        )
        Timber.i("Fetched debug promise ${promise.widgetId}, posting new event")
        updatePromiseState(promise, false, newObj)
    }
}
