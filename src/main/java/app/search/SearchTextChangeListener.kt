package app.search

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Change listener for a search text field that combines an external callback with a state update.
 *
 * On every change it:
 * 1. Calls the external onValueChanged callback if provided
 * 2. Stores the new value in the state holder
 */
class searchTextChangeListener(
    private val onValueChanged: ((String) -> Unit)?,
    private val stateHolder: MutableStateFlow<String>
) : (String) -> Unit {
    /**
     * The callback runs first, so stateHolder still holds the previous value then. With a null
     * callback only stateHolder changes.
     */
    override fun invoke(newValue: String) {
        // Call original listener if provided
        onValueChanged?.invoke(newValue)
        // Update state holder
        stateHolder.value = newValue
    }
}
