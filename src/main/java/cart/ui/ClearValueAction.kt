package cart.ui

import flow.MutableValue
import focus.FocusManager

// Empties the bound value and releases focus.
class ClearValueAction() : (FocusManager, MutableValue<String>) -> Unit {
    override fun invoke(
        focusManager: FocusManager,
        flowValue: MutableValue<String>
    ) {
        flowValue.setValue("")
        // Focus is released only after the value has been emptied.
        focusManager.clearFocus(false)
    }
}
