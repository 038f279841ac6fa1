/*
 * Keyboard action that hands the focus manager, flow and current text to onSubmit, if set.
 */
package app.search

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.flow.MutableStateFlow

class SubmitAction(
    val onSubmit: ((FocusManager, MutableStateFlow<String>, String) -> Unit)?,
    val env: FocusManager,
    val variable: MutableStateFlow<String>,
    val value: MutableState<String>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(it: KeyboardActionScope) {
        // value.value is read when the action fires, so the latest text is passed.
        onSubmit?.invoke(env, variable, value.value)
    }
}
