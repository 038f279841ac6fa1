/*
 * Draws a full-width padded row with optional cancel and confirm buttons separated by a fixed gap,
 * where each button appears only when its text is non-null. Clicks hand textFieldState and
 * messages to the caller's callbacks, and confirm also passes the current value of confirmState.
 * The column scope argument is not read.
 */
package app.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import app.buttonui.AppButton
import app.buttonui.ButtonVariant
import app.ui.theme.ThemeLocals
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.flow.MutableStateFlow

class CancelConfirmButtons(
    val cancelText: AnnotatedString?,
    val confirmText: AnnotatedString?,
    val onCancel: (FocusManager, MutableStateFlow<String>) -> Unit,
    val textFieldState: FocusManager,
    val messages: MutableStateFlow<String>,
    val cancelButtonStyle: ButtonVariant,
    val onConfirm: (FocusManager, MutableStateFlow<String>, String) -> Unit,
    val confirmState: State<*>,
    val confirmButtonStyle: ButtonVariant
) {
    @Composable
    operator fun invoke(column: AnimatedVisibilityScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(ThemeLocals.currentDimensions().spacing.container)
        ) {
            // With both buttons present each has weight 1, so with row width W each gets (W minus
            // horizontal padding minus itemGap) / 2.
            val cancel = cancelText
            if (cancel != null) {
                AppButton(
                    onClick = { onCancel(textFieldState, messages) },
                    modifier = Modifier
                        .testTag("button_cancel")
                        .weight(1f, fill = true),
                    variant = cancelButtonStyle,
                    text = cancel
                )
            }
            // Keeps the confirm button at the end when there is no cancel button
            if (cancel == null) {
                Spacer(Modifier.weight(1f, fill = true))
            }
            // The gap is drawn in every case, so a lone confirm button sits itemGap away from the
            // spacer that replaces cancel.
            Spacer(Modifier.width(ThemeLocals.LocalDimensions.current.spacing.itemGap))
            val confirm = confirmText
            if (confirm != null) {
                // confirmState is read when the button is clicked, not when the row is composed,
                // and its value must be a String for the cast to succeed.
                AppButton(
                    onClick = { onConfirm(textFieldState, messages, confirmState.value as String) },
                    modifier = Modifier
                        .testTag("button_confirm")
                        .weight(1f, fill = true),
                    variant = confirmButtonStyle,
                    text = confirm
                )
            }
        }
    }
}
