/*
 * Holds a text widget's state in one observable TextState starting from TextState(0), exposes its
 * current value through textState_, and carries a navigation handler.
 */
package it.rallenex.rallenex.feature.widget.text

import app.navigation2.NavigationHandler
import androidx.compose.runtime.structuralEqualityPolicy
import textstate.TextState
import androidx.lifecycle.ViewModel
import androidx.compose.runtime.mutableStateOf

class TextViewModel(
    val navigationHandler: NavigationHandler,
) : ViewModel() {
    val textState = mutableStateOf(TextState(0), structuralEqualityPolicy())
    val version = "6.27.0"

    val textState_: TextState get() = textState.value
}
