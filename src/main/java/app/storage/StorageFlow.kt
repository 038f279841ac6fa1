/*
 * Wraps a flow of raw storage resources as a cold Flow<Resource<String>>: each collect subscribes
 * to the source and pushes every item through the view model's filterResource for the configured
 * key and filter, so downstream sees only a string success or an error.
 */
package app.storage

import app.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StorageFlow(
    private val source: Flow<Resource<*>>,
    private val viewModel: StorageViewModel,
    private val storageKey: String,
    private val filter: (Any?) -> Boolean,
) : Flow<Resource<String>> {

    override suspend fun collect(collector: FlowCollector<Resource<String>>) {
        source.collect(
            collector = StorageCollector(
                collector = collector, viewModel = viewModel,
                storageKey = storageKey, filter = filter
            )
        )
    }

    private class StorageCollector(
        private val collector: FlowCollector<Resource<String>>,
        private val viewModel: StorageViewModel,
        private val storageKey: String,
        private val filter: (Any?) -> Boolean,
    ) : FlowCollector<Resource<*>> {
        /**
         * Errors are emitted as items rather than thrown, so collection continues after a bad
         * value.
         */
        override suspend fun emit(value: Resource<*>) {
            collector.emit(
                value = viewModel.filterResource(
                    name = storageKey,
                    resource = value,
                    filter = filter
                )
            )
        }
    }

}
