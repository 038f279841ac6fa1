/*
 * Invoking this fetches content for promiseId. repository.apiService is cast to SmApiService, and
 * the cast throws if it is any other type.
 */
package promise

import it.rallenex.rallenex.data.source.network.SmApiService
import remote.MessagingFactory

/**
 * Coroutine to get a promise content
 *
 */
class PromiseContentCoroutine(
    val repository: MessagingFactory,
    val promiseId: String,
) {
    suspend operator fun invoke() = (repository.apiService as SmApiService).getPromiseContent(promiseId)
}
