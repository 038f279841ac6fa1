package app.product.compose

import androidx.compose.runtime.MutableState
import it.rallenex.rallenex.data.model.Text

// Writes the slot text and its loading flag into the held store state.
class StoreUiStateUpdater(
    private val stateHolder: MutableState<StoreUIState>
) : Function2<Boolean, Text?, Unit> {
    override fun invoke(isLoading: Boolean, text: Text?) {
        // Copies the current value so other fields survive; assigning a new instance makes Compose
        // recompose readers.
        stateHolder.value = stateHolder.value.copy(
            slot = text,
            isSlotLoading = isLoading
        )
    }
}
