/*
 * Forwards each focus change's hasFocus flag to the optional callback first, then stores it in the
 * shared Compose state.
 */
package app.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class FocusChangeListener(
    val onFocusChanged: ((Boolean) -> Unit)?,
    val hasFocusState: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        onFocusChanged?.invoke(focusState.hasFocus)
        hasFocusState.value = focusState.hasFocus
    }
}
