/*
 * Turns each nullable value from an upstream flow into a Resource through
 * StorageRepository.toResult: a value becomes Success, and null becomes an error that names the
 * key.
 */
package app.store.events

import app.resource.Resource
import app.storage3.StorageValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedStorageFlow(
    private val upstream: Flow<StorageValue?>,
    private val mapper: StorageRepository,
    private val key: String,
) : Flow<Resource<StorageValue>> {
    override suspend fun collect(collector: FlowCollector<Resource<StorageValue>>) {
        // Each collect wraps the downstream collector anew, so separate collections share no
        // state.
        upstream.collect(MappedStorageFlowCollector(collector, mapper, key))
    }

    private class MappedStorageFlowCollector<T>(
        private val downstream: FlowCollector<Resource<StorageValue>>,
        private val repository: StorageRepository,
        private val key: String,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val storageValue = value as StorageValue?
            val result = repository.toResult(key, storageValue)
            // One Resource goes out for every upstream value, null included, in the upstream's
            // coroutine.
            downstream.emit(result)
        }
    }
}
