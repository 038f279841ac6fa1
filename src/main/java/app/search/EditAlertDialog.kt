package app.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorDefaults
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/**
 * Title and message are required, while the hint and both buttons may be null.
 */
data class EditAlertDialogData(val title: String, val message: String, val hint: String?, val buttonPositive: String?, val buttonNegative: String?)

/**
 * Modal dialog for editing one text value. Confirm passes the current field text to onConfirm;
 * Cancel and an outside dismissal both call onDismissRequest. A button whose label is null is not
 * shown.
 */
@Composable
fun EditAlertDialogData.showEditDialog(
    onConfirm: (String) -> Unit,
    onDismissRequest: () -> Unit,
) {
    val state = this
    // Use a text field value so we can set the cursor at the end of the text once it appears.
    val titleState = remember { mutableStateOf(TextFieldValue("", TextRange(0, 0))) }
    // Remembered without keys, so a later change to the dialog data does not reset text already
    // in the field.
    val textFieldFocusRequester = remember { FocusRequester() }

    // Provide the dialog's composition locals, including the text selection colors.
    CompositionLocalProvider(
        LocalTextSelectionColors provides TextSelectionColors(
            handleColor = ColorDefaults.accent,
            backgroundColor = ColorDefaults.accent,
        ),
    ) {
        AlertDialog(
            // Lambda that is invoked when the user dismisses the dialog.
            onDismissRequest = {
                onDismissRequest.invoke()
            },
            // Lambda with the button that the user presses to confirm the action.
            confirmButton = {
                if (state.buttonPositive != null) {
                    Button(
                        onClick = { onConfirm.invoke(titleState.value.text) },
                        colors = ButtonDefaults.buttonColors(
                            contentColor = Color.White,
                            backgroundColor = ColorDefaults.primary,
                        )
                    ) {
                        Text(text = state.buttonPositive, color = Color.White)
                    }
                }
            },
            modifier = Modifier.testTag("edit_alert_dialog"),
            // Lambda with the button that the user presses to dismiss the action.
            dismissButton = {
                if (state.buttonNegative != null) {
                    Button(
                        onClick = onDismissRequest,
                        colors = ButtonDefaults.buttonColors(
                            contentColor = ColorDefaults.primary,
                            backgroundColor = Color.Transparent,
                        )
                    ) {
                        Text(text = state.buttonNegative, color = ColorDefaults.primary)
                    }
                }
            },
            // Lambda with the title that the user reads.
            title = {
                Text(text = state.title, fontWeight = FontWeight.W700, fontSize = 18.sp)
            },
            // Lambda with the text that the user reads.
            text = {
                Column {
                    Text(state.message)
                    Spacer(modifier = Modifier.height(10.dp))
                    // The field writes into titleState, so confirming always submits what was
                    // typed.
                    OutlinedTextField(
                        value = titleState.value,
                        onValueChange = {
                            titleState.value = it
                        },
                        placeholder = state.hint?.let { hint -> { Text(hint) } },
                        keyboardOptions = KeyboardOptions.Default.copy(
                            capitalization = KeyboardCapitalization.Words
                        ),
                        modifier = Modifier
                            .focusRequester(textFieldFocusRequester),
                    )
                }
            },
        )

        // Keyed on Unit, so this runs once when the dialog enters composition, not on every
        // recomposition. The two second wait lets the dialog and field be laid out first, because
        // the requester can only take focus once its field is attached.
        LaunchedEffect(Unit) {
            delay(2.seconds)
            textFieldFocusRequester.requestFocus()
        }
    }
}
