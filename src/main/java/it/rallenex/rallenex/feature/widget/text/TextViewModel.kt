package it.rallenex.rallenex.feature.widget.text

import navigation.NavigationHandler
import snapshot.StatePolicy
import textstate.TextState
import androidx.lifecycle.ViewModel
import state.StateFactory

class TextViewModel(
    val navigationHandler: NavigationHandler,
) : ViewModel() {
    val textState = StateFactory.create(TextState(0), StatePolicy.DEFAULT)
    val version = "6.27.0"

    /**
     * Shortcut to the current value of textState. Read it again after updates instead of caching
     * it.
     */
    val textState_: TextState get() = textState.value
}
