/*
 * Draws the edit area of a dialog: a caption from the dialog state above a full-width text field
 * whose value lives in caller-owned state. Each edit writes the new value back to that state, and
 * the field is attached to the given focus requester so code outside, such as dismissDelay, can
 * focus it.
 */
package app.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.decoration.underline
import app.ui.colors.AppColors
import app.ui.style.DefaultTextStyles
import app.ui.theme.ThemeLocals

class TextFieldContentLambda(
    val anchorX: EditDialogState,
    val anchorY: FocusRequester,
    val delayMillis: MutableState<TextFieldValue>,
) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier) {
            Text(
                text = anchorX.text,
                color = AppColors.textPrimary,
                style = DefaultTextStyles.textStyle,
            )
            TextField(
                value = delayMillis.value,
                onValueChange = { delayMillis.value = it },
                modifier = Modifier
                    .focusRequester(anchorY)
                    .fillMaxWidth()
                    .testTag("text_field")
                    .underline(ThemeLocals.LocalDimensions.current.textField.underlineWidth),
                textStyle = DefaultTextStyles.textStyle,
                label = { TextFieldLabel(anchorX) },
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = AppColors.textPrimary,
                    disabledTextColor = AppColors.textDisabled,
                    backgroundColor = Color.Transparent,
                    cursorColor = AppColors.accent,
                    unfocusedIndicatorColor = AppColors.textPrimary,
                ),
            )
        }
    }
}
