/*
 * Casts each value to AutocompleteUiState and forwards it upstream; any other value, or null,
 * throws.
 */
package address.autocomplete

import kotlinx.coroutines.flow.FlowCollector

internal class StateMappingCollector(
    private val upstream: FlowCollector<AutocompleteUiState>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        upstream.emit(
            value = value as AutocompleteUiState,
        )
    }
}
