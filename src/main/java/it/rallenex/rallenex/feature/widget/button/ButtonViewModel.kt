/*
 * Forwards button clicks to an action handler, lends that handler this ViewModel's coroutine
 * scope, and keeps a read-only button state.
 */
package it.rallenex.rallenex.feature.widget.button

import action.ActionHandler
import action.ButtonState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatch.Dispatcher
import cart.CartViewModel

class ButtonViewModel(
    private val buttonHandler: ActionHandler,
    private val cartViewModel: CartViewModel,
    private val dispatcher: Dispatcher

) : ViewModel() {

    /**
     * Runs at construction, so handler work started later is cancelled when the ViewModel is
     * cleared.
     */
    init {
        buttonHandler.scope = viewModelScope
    }

    private val buttonState = mutableStateOf(ButtonState(), structuralEqualityPolicy())
    fun getButtonState(): ButtonState = buttonState.value

    /**
     * Passes the JSON text through unparsed.
     */
    fun onClick(actionDataJson: String) {
        buttonHandler.onClick(actionDataJson)
    }
}
