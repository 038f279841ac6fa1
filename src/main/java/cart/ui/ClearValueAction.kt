/*
 * A reusable (FocusManager, MutableState<String>) callback that clears a text field.
 */
package cart.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

// Empties the bound value and releases focus.
class ClearValueAction() : (FocusManager, MutableState<String>) -> Unit {
    override fun invoke(
        focusManager: FocusManager,
        flowValue: MutableState<String>
    ) {
        flowValue.value = ""
        // Passing false keeps any focus that a component has captured.
        focusManager.clearFocus(false)
    }
}
