package app.checkout.edenred

import androidx.lifecycle.SavedStateHandle
import app.architecture.BaseViewModel
import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import app.bridge3.ScreenViewModelDelegate
import app.dynamictext.ArgsReader
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class EdenredAuthViewModel(
    screenViewModelDelegate: ScreenViewModelDelegate?,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(MutableStateFlow(EdenredAuthUIState()), screenViewModelDelegate) {

    /**
     * UrlFlow, reduce and setLoading all cast the state, so it must only ever hold
     * EdenredAuthUIState or they throw.
     */
    val urlFlow : UrlFlow = UrlFlow(state)


    /**
     * Declared before init because initializers run in order; init reads args.
     */
    val args: CommonArgs = ArgsReader.read(savedStateHandle)

    init {
        // With a null link the url stays empty.
        args.link?.let {
            state.update { state ->
                val currentState = state as EdenredAuthUIState
                currentState.copy(
                    url = it,
                )
            }
        }
    }


    /**
     * Replaces the event list wholesale while keeping loading and url.
     */
    override fun reduce(
        currentState: ScreenUiState,
        newItems: ArrayList<ScreenEvent>
    ): ScreenUiState {
        return (currentState as EdenredAuthUIState).copy(
            events = newItems,
        )
    }


    override fun setLoading(currentState: ScreenUiState, loading: Boolean): ScreenUiState {
        return (currentState as EdenredAuthUIState).copy(
            loading = loading,
        )
    }

    // Emits the url of every state the view model produces.
    class UrlFlow(
        private val flow: MutableStateFlow<ScreenUiState>,
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            // This re-emits the url for every new state, even when only events changed, and never
            // completes.
            flow.collect {
                collector.emit((it as EdenredAuthUIState).url)
            }
        }
    }
}
