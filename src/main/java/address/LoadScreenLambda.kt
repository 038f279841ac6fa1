package address

import app.bridge3.ViewCallbackAdapter
import kotlinx.coroutines.flow.update

internal class LoadScreenLambda(private val viewModel: SearchAddressViewModel) {
    suspend operator fun invoke() {
        // A null result leaves the state untouched; otherwise only screen is replaced.
        val s = viewModel.stateHolder.getData(ViewCallbackAdapter(viewModel.stateHolder.screenRepository), null) ?: return
        viewModel.state.update { it.copy(screen = s) }
    }
}
