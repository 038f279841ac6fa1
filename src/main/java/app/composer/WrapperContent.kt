/*
 * Passes every constructor value, under the same name, to ComposerUi.ComposerBar. This lets a
 * fixed set of arguments be stored and later drawn as a zero-argument composable.
 */
package app.composer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The colours are held as raw Long values and passed through unchanged, so no conversion happens
 * here.
 */
internal class WrapperContent(
    private val text: String,
    private val onValueChange: (String) -> Unit,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val textColor: Long,
    private val backgroundColor: Long,
    private val borderColor: Long,
    private val focusedColor: Long,
    private val disabledColor: Long,
    private val errorColor: Long,
    private val onClick: () -> Unit,
    private val onFocusChange: (String) -> Unit,
    private val onCheckedChange: (Boolean) -> Unit,
    private val modifier: Modifier
) {
    /**
     * Each call rebuilds the bar from the stored values, so changing what is shown takes a new
     * instance.
     */
    @Composable
    operator fun invoke() {
        ComposerUi.ComposerBar(
            text = text,
            onValueChange = onValueChange,
            enabled = enabled,
            readOnly = readOnly,
            textColor = textColor,
            backgroundColor = backgroundColor,
            borderColor = borderColor,
            focusedColor = focusedColor,
            disabledColor = disabledColor,
            errorColor = errorColor,
            onClick = onClick,
            onFocusChange = onFocusChange,
            onCheckedChange = onCheckedChange,
            modifier = modifier
        )
    }
}
