/*
 * Loads the search-address screen through the state holder and copies it into state, unless the
 * load gives null.
 */
package address

import kotlinx.coroutines.flow.update

internal class LoadScreenLambda(private val viewModel: SearchAddressViewModel) {
    suspend operator fun invoke() {
        val s = viewModel.stateHolder.getData({ viewModel.stateHolder.screenRepository.getSearchAddress() }, null) ?: return
        viewModel.state.update { it.copy(screen = s) }
    }
}
