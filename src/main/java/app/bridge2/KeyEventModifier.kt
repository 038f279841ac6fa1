/*
 * Passes Compose key events to two optional callbacks: the preview callback handles the
 * pre-dispatch pass and the other the regular pass, and a missing callback reports the event as
 * unhandled.
 */
package app.bridge2

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyInputModifierNode

class KeyEventModifier : Modifier.Node(), KeyInputModifierNode {

    var onPreviewKeyEvent: ((KeyEvent) -> Boolean)? = null

    var onKeyEvent: ((KeyEvent) -> Boolean)? = null

    override fun onPreKeyEvent(event: KeyEvent): Boolean = onPreviewKeyEvent?.invoke(event) ?: false

    override fun onKeyEvent(event: KeyEvent): Boolean = onKeyEvent?.invoke(event) ?: false
}
