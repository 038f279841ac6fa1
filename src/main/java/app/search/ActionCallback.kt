/*
 * Bundles three callback behaviours into one no-argument function, chosen by kind. The fields
 * first and second are cast to whatever that kind needs, so a mismatched pair fails when invoked.
 */
package app.search

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.views.TextButtonsHelper

internal class ActionCallback(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Unit {
    override fun invoke() {
        // Kind 0 syncs a text field value into state, kind 1 handles a button tap, and every other
        // kind forwards a string.
        when (kind) {
            0 -> {
                val value = first as TextFieldValue
                val stateHolder = second as MutableState<TextFieldValue>
                // Store the value only when its selection or composition differs from the held state
                if (value.selection != stateHolder.value.selection ||
                    value.composition != stateHolder.value.composition
                ) {
                    stateHolder.value = value
                }
            }

            1 -> {
                val view = first as View
                // The tick runs before the click handler, even when that handler is null.
                TextButtonsHelper.tick(view)
                @Suppress("UNCHECKED_CAST")
                val onClick = second as (() -> Unit)?
                onClick?.invoke()
            }

            else -> {
                val text = first as String?
                if (text != null) {
                    @Suppress("UNCHECKED_CAST")
                    (second as (String) -> Unit).invoke(text)
                }
            }
        }
    }
}
