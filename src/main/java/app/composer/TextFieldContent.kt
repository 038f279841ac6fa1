package app.composer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag

/** Content slot that remembers the click and semantics callbacks and emits [SendButton]. */
internal class TextFieldContent(
    val onTextChange: (String) -> Unit,
    val text: String,
    val enabled: Boolean,
    val tag: String,
    val color: Color,
) {
    @Composable
    operator fun invoke() {
        // The click lambda is rebuilt whenever onTextChange or text changes, so a click never
        // sends stale text. The callback receives the trimmed text.
        val onClick = remember(onTextChange, text) { { onTextChange(text.trim()) } }
        // The button is disabled whenever enabled is false or the text is blank.
        val isEnabled = enabled && !text.isBlank()
        SendButton(
            onClick,
            isEnabled,
            Modifier.testTag(tag),
        ) {
            AttachIconContent(tag, color).invoke()
        }
    }
}
