/*
 * Holds the Edenred auth screen's state: the url to open and the list of pending screen events.
 * The url is read once from navigation arguments while the object is built. The base class passes
 * pending events to reduce, which stores them in the state, and sets the loading flag through
 * withLoading. UrlFlow turns each state emission into its url for the screen.
 */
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
) : BaseViewModel<EdenredAuthUIState>(MutableStateFlow(EdenredAuthUIState()), screenViewModelDelegate) {

    /**
     * The url of every state the view model produces.
     */
    val urlFlow : UrlFlow = UrlFlow(state)


    /**
     * Declared before the init block, so args is already read when init runs; property
     * initializers and init blocks run in source order.
     */
    val args: CommonArgs = ArgsReader.read(savedStateHandle)

    init {
        // With no link, the url keeps its default empty string.
        args.link?.let {
            state.update { currentState ->
                currentState.copy(
                    url = it,
                )
            }
        }
    }


    override fun reduce(
        current: EdenredAuthUIState,
        pending: ArrayList<ScreenEvent>
    ): EdenredAuthUIState {
        // The pending list replaces the stored events as a whole and is not appended to the
        // previous list.
        return current.copy(
            events = pending,
        )
    }


    override fun EdenredAuthUIState.withLoading(loading: Boolean): EdenredAuthUIState {
        return copy(
            loading = loading,
        )
    }

    // Emits the url of every state the view model produces.
    class UrlFlow(
        private val flow: MutableStateFlow<EdenredAuthUIState>,
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            // The state flow skips only states equal to the previous one, so an events change
            // emits the same url again.
            flow.collect {
                collector.emit(it.url)
            }
        }
    }
}
