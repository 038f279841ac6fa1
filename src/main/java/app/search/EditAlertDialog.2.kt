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
import app.ui.theme.DialogLocalTheme
import app.ui.theme.TextStyles
import app.ui.theme.selectionColor
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import V.N1_2

/**
 * Modal dialog for editing one text value. Confirm passes the current field text to onConfirm;
 * Cancel and an outside dismissal both call onDismissRequest.
 */
@Composable
fun showEditDialog(
    state: EditDialogState,
    onConfirm: (String) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Use a text field value so we can set the cursor at the end of the text once it appears.
    val titleState = remember { mutableStateOf(TextFieldValue(state.title, TextRange(state.title.length, state.title.length))) }
    // Both values are remembered without keys, so a later change to state.title does not reset
    // text already in the field.
    val textFieldFocusRequester = remember { FocusRequester() }

    // Provide the dialog's composition locals, including the text selection colors.
    CompositionLocalProvider(
        N1_2.b_5 provides DialogLocalTheme,
        LocalTextSelectionColors provides TextSelectionColors(
            handleColor = selectionColor,
            backgroundColor = selectionColor,
        ),
    ) {
        AlertDialog(
            // Lambda that is invoked when the user dismisses the dialog.
            onDismissRequest = {
                onDismissRequest.invoke()
            },
            // Lambda with the button that the user presses to confirm the action.
            confirmButton = {
                Button(
                    onClick = { onConfirm.invoke(titleState.value.text) },
                    colors = ButtonDefaults.buttonColors(
                        contentColor = Color.White,
                        backgroundColor = TextStyles.appBlue,
                    )
                ) {
                    Text(text = state.textButton, color = Color.White)
                }
            },
            modifier = Modifier.testTag("edit_alert_dialog"),
            // Lambda with the button that the user presses to dismiss the action.
            dismissButton = {
                Button(
                    onClick = onDismissRequest,
                    colors = ButtonDefaults.buttonColors(
                        contentColor = TextStyles.appBlue,
                        backgroundColor = Color.Transparent,
                    )
                ) {
                    Text(text = "Cancel", color = TextStyles.appBlue)
                }
            },
            // Lambda with the title that the user reads.
            title = {
                Text(text = state.dialogTitle, fontWeight = FontWeight.W700, fontSize = 16.sp)
            },
            // Lambda with the text that the user reads.
            text = {
                Column {
                    Text("These are text values used as keywords.")
                    Spacer(modifier = Modifier.height(10.dp))
                    // The field writes into titleState, so confirming always submits what was
                    // typed rather than the initial state.title.
                    OutlinedTextField(
                        value = titleState.value,
                        onValueChange = {
                            titleState.value = it
                        },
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
