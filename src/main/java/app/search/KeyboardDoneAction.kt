/*
 * Keyboard action that runs onDone, then hides the software keyboard; a null controller skips only
 * the hiding.
 */
package app.search

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class KeyboardDoneAction(
    val onDone: () -> Unit,
    val keyboardController: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(it: KeyboardActionScope) {
        onDone()
        keyboardController?.hide()
    }
}
