/*
 * Turns a stream of stored string resources into Locale values: each collect subscribes to the
 * wrapped StorageFlow, parses every success and uses the device default for anything else.
 */
package app.storage

import app.resource.Resource
import app.resource.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

class LocaleFlow(
    private val source: StorageFlow,
    private val viewModel: StorageViewModel
) : Flow<Locale> {

    override suspend fun collect(collector: FlowCollector<Locale>) {
        source.collect(LocaleCollector(collector, viewModel))
    }

    private class LocaleCollector(
        private val collector: FlowCollector<Locale>,
        private val viewModel: StorageViewModel
    ) : FlowCollector<Resource<String>> {
        override suspend fun emit(value: Resource<String>) {
            // The stored value has the form language_country
            val locale = if (value is Success) {
                // Splitting en_US gives the parts en and US, so this builds Locale("en", "US").
                value.data.split("_").run { Locale(get(0), get(1)) }
            } else Locale.getDefault()
            collector.emit(value = locale)
        }
    }
}
