/*
 * Keeps super properties in memory, loaded from the API for each user id and merged with maps
 * pushed in directly. setUserId runs the fetch on the class's own supervised scope and passes a
 * successful result to setUserProperties.
 */
package analytics

import app.network.SmApiAdapter
import app.dynamictext.resourceApiCall
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import app.tracking.SuperPropertiesFetcher
import it.rallenex.rallenex.data.model.SuperProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.logging.Logger
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Fetches the super properties whenever the user header changes and keeps them in memory.
 */
class SuperPropertiesAnalyticsService(
    private val api: SmApiAdapter,
    context: CoroutineContext
) : UserTracker {

    private var job: Job? = null
    private val scope: CoroutineScope = CoroutineScope(context + SupervisorJob())
    var superProperties: Map<String, SuperProperty> = HashMap()
    var lastHeader = ""

    override fun setUserId(userId: String) {
        // lastHeader is set only after a successful fetch, so a failed fetch lets the same id
        // retry. A new id cancels any pending fetch.
        if (lastHeader == userId) return
        job?.cancel()
        job = scope.launch {
            when (val result = resourceApiCall(SuperPropertiesFetcher(api))) {
                is Success -> {
                    setUserProperties(result.data.data)
                    lastHeader = userId
                }

                is ErrorResource -> Logger.log("Failed to fetch super properties")
                is Loading -> return@launch
            }
        }
    }

    override fun setUserProperties(superProperties: Map<String, SuperProperty>) {
        // The first map is taken whole. Each later map replaces the stored one, so stored keys
        // missing from the new map are dropped.
        if (this.superProperties.isEmpty()) {
            this.superProperties = superProperties
        } else superProperties.filterValues { it.merge }.let { newProperties ->
            // Previously stored values win for the properties marked as merge
            this.superProperties = superProperties + this.superProperties.filterKeys {
                newProperties.containsKey(it)
            }
        }
    }
}
