/*
 * Maps each search-address UI state to its screen field and forwards it downstream, null included.
 */
package address

import it.rallenex.rallenex.data.model.screen.SearchAddressScreen
import kotlinx.coroutines.flow.FlowCollector

internal class LabelsMapCollector<T>(private val downstream: FlowCollector<SearchAddressScreen?>) : FlowCollector<SearchAddressUiState> {
    override suspend fun emit(value: SearchAddressUiState) {
        downstream.emit(value.screen)
    }
}
