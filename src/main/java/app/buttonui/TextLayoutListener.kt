/*
 * Stores each layout's line count in valueState, unless shouldUpdate, fixed at construction, is
 * false.
 */
package app.buttonui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class TextLayoutListener(
    val valueState: MutableState<Int?>,
    val shouldUpdate: Boolean
) : (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) {

        if(!shouldUpdate) return

        valueState.value = result.lineCount
    }
}
