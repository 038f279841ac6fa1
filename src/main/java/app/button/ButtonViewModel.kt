/*
 * Keeps the button state in Compose observable state and hands store selection to the delegate.
 */
package app.button

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cart.CartViewModel

class ButtonViewModel(
    val delegate: ButtonActionsViewModelDelegate,
    val cartViewModel: CartViewModel,
    val dispatcher: kotlinx.coroutines.CoroutineDispatcher,
) : ViewModel() {

    /**
     * With structural equality, assigning an equal ButtonUIState does not count as a change.
     */
    @JvmField
    val uiState = androidx.compose.runtime.mutableStateOf(ButtonUIState(), androidx.compose.runtime.structuralEqualityPolicy())

    init {
        // Coroutines launched in this scope are cancelled when the view model is cleared.
        delegate.editOrderScope = viewModelScope
    }

    fun getUiState(): ButtonUIState {
        return uiState.value
    }

    fun selectStore(storeId: String?) {
        delegate.handleClick(storeId)
    }
}
