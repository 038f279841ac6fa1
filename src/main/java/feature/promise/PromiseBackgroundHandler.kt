package feature.promise

import api.MessagingFactory
import logging.Logger2
import extensions.resourceApiCall
import app.fixtures.ComponentFixtures
import app.resource.ErrorResource
import app.resource.Success
import it.rallenex.rallenex.data.model.Promise
import it.rallenex.rallenex.data.model.ScreenData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import colors.Color2
import dispatchers.IoDispatcher

class PromiseBackgroundHandler(
    private val apiService: MessagingFactory,
    context: IoDispatcher
) : PromiseDebugStore {
    /**
     * SupervisorJob keeps one failed fetch from cancelling the others in this scope.
     */
    private val scope = CoroutineScope(context + SupervisorJob())

    /**
     * Written only when a fetch fails. Holds the failure time in epoch milliseconds.
     */
    private val lastFetchTimes: MutableMap<String, Long> = mutableMapOf()

    /**
     * Insertion order is kept, so getItems lists promises in the order they were added.
     */
    private val promiseStates: LinkedHashMap<String, MutableStateFlow<PromiseDataState>> = linkedMapOf()

    private val fetchJobs: HashMap<String, Job> = hashMapOf()

    override fun add(promise: Promise) {
        val promiseId = promise.widgetId
        Logger2.logger.info("Fetching a promise for $promiseId")
        // 300000 ms is five minutes. Example: a failure four minutes ago gives 60000 > 0, so add
        // returns early.
        val fiveMinutesAgo = System.currentTimeMillis() - 300000L

        // A promise that failed within the last five minutes is not fetched again
        if (fetchJobs.containsKey(promiseId) || contains(promiseId) || lastFetchTimes.containsKey(promiseId) && (lastFetchTimes[promiseId])!!
                .minus(fiveMinutesAgo) > 0
        ) {
            Logger2.logger.info("I'm already fetching a promise for $promiseId or promised already fulfilled")
            return
        }
        // The state is registered before launching so updatePromiseState finds it. A failed fetch
        // leaves this entry in place, so contains() alone blocks re-adding until remove().
        promiseStates.put(
            promiseId,
            MutableStateFlow(PromiseDataState())
        )

        fetchJobs[promiseId] = scope.launch {
            // Debug promises skip the network and post fixture content after two seconds.
            if (promise.debug == true){
                fetchPromiseContent(promise)
                fetchJobs.remove(promise.widgetId)
                return@launch
            }
            // If "/v3/" is absent, substringAfter returns the whole URL.
            val url = promise.url.substringAfter("/v3/")
            updatePromiseState(promise, true)
            when (val result = resourceApiCall {
                apiService.getPromiseContent(url)
            }) {
                is Success -> {
                    Logger2.logger.info("Fetched a promise for ${promise.widgetId}, posting new event")
                    updatePromiseState(promise, false, result.data.data)
                }
                is ErrorResource -> {
                    Logger2.logger.warn("Promise silently failed with error: ${result.error}")
                    updatePromiseState(promise, false)
                    lastFetchTimes[promise.widgetId] = System.currentTimeMillis()
                }
            }
            fetchJobs.remove(promise.widgetId)
        }
    }

    /**
     * The state value is non-null, so this is true whenever an entry exists, loading or not.
     */
    override fun contains(promiseId: String): Boolean = promiseStates[promiseId]?.value != null

    override fun getItems(): MutableMap<String, MutableStateFlow<PromiseDataState>> = promiseStates

    override fun remove(promiseId: String) {
        Logger2.logger.info("Cancelling promise $promiseId")
        // After removal, updates from a still-running job find no entry and are dropped.
        fetchJobs[promiseId]?.cancel()
        fetchJobs.remove(promiseId)
        promiseStates.remove(promiseId)
    }

    /**
     * Returns null when the widget has no state entry, for example after remove().
     */
    fun updatePromiseState(promise: Promise, isLoading: Boolean, data: ScreenData? = null): Unit? {
        val stateFlow = promiseStates[promise.widgetId] ?: return null
        return stateFlow.update {
            it.copy(isLoading = isLoading, screenData = data)
        }
    }

    private suspend fun fetchPromiseContent(promise: Promise){
        delay(2000)
        val data = ComponentFixtures.screenData
        val item = ComponentFixtures.title
        val newChildrenElements = arrayListOf(
            ComponentFixtures.emptyText.copy(
                text =  "Promise ".plus(promise.widgetId),
                color = Color2.WHITE
            )
        ).toList()

        val grandpa = item
            .copy()
            .run {
                this@run.copy(
                    widgetId = item.widgetId,
                    type = item.type,
                    components = newChildrenElements,
                    align = item.align,
                    background = item.background,
                    backgroundColor = Color2.BLUE_100
                )
            }
        val newObj = data.copy(
            components = arrayListOf(
                grandpa
            ).toList(),
            header = data.header,
            fixedBottom = data.fixedBottom,
            fixedTop = data.fixedTop,
            promise = data.promise,
            dashboard = data.dashboard,
            tracking = data.tracking
        )
        Logger2.logger.info("Fetched debug promise ${promise.widgetId}, posting new event")
        updatePromiseState(promise, false, newObj)
    }
}
