/*
 * Shows Material AlertDialogs inside a CompositionLocalProvider that binds LocalDialogTheme to
 * DialogTheme for everything drawn in the dialog. showDialogFromState unpacks
 * GenericAlertDialogData into showGenericAlertDialog, which takes plain strings and always renders
 * both buttons. showMessageDialog takes AnnotatedStrings, uses a rounded shape, and leaves a slot
 * blank when its value is null. In both, the negative button and an outside dismissal call the
 * same onDismissRequest, so a caller cannot tell them apart.
 */
package app.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

@Composable
fun showDialogFromState(
    showDialogParams: GenericAlertDialogData,
    onConfirm: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // Null button labels become empty strings, so both buttons are still rendered but with blank
    // text.
    showGenericAlertDialog(
        showDialogParams.title,
        showDialogParams.message,
        showDialogParams.buttonPositive.orEmpty(),
        showDialogParams.buttonNegative.orEmpty(),
        onConfirm = onConfirm,
        onDismissRequest = onDismissRequest
    )
}

@Composable
fun showGenericAlertDialog(
    title: String? = null,
    message: String,
    buttonPositive: String,
    buttonNegative: String,
    onConfirm: () -> Unit,
    onDismissRequest: () -> Unit
) {
    CompositionLocalProvider(LocalDialogTheme provides DialogTheme) {
        // Only the confirm button calls onConfirm; nothing here closes the dialog, so the caller
        // must stop composing it from inside its callbacks.
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = {
                TextButton(onClick = onConfirm) {
                    Text(
                        text = buttonPositive,
                        style = TextStyle(color = OnSurfaceColor),
                    )
                }
            },
            modifier = Modifier.testTag("generic_alert_dialog"),
            dismissButton = {
                TextButton(onClick = onDismissRequest) {
                    // The negative label is red and the positive label uses OnSurfaceColor, which
                    // marks the dismiss action.
                    Text(
                        text = buttonNegative,
                        style = TextStyle(color = Red),
                    )
                }
            },
            // The title slot is left empty when there is no title.
            title = title?.let {
                {
                    // Color and alignment are given both as arguments and in the style with the
                    // same values, so either source gives the same result.
                    Text(
                        text = it,
                        color = OnSurfaceColor,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = OnSurfaceColor,
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight.Bold,
                            fontSize = 18.sp
                        )
                    )
                }
            },
            text = {
                Text(
                    message,
                    style = TextStyle(
                        color = OnSurfaceColor,
                        textAlign = TextAlign.Center
                    )
                )
            },
        )
    }
}

/**
 * Any null among title, buttonPositive and buttonNegative leaves its slot empty. The title lambda
 * is passed even when title is null and then draws nothing, whereas showGenericAlertDialog passes
 * null for that slot.
 */
@Composable
fun showMessageDialog(
    title: AnnotatedString?,
    message: AnnotatedString,
    buttonPositive: AnnotatedString?,
    buttonNegative: AnnotatedString?,
    onConfirm: () -> Unit,
    onDismissRequest: () -> Unit
) {
    CompositionLocalProvider(LocalDialogTheme provides DialogTheme) {
        AlertDialog(
            shape = AlertDialogRoundedCorner,
            onDismissRequest = onDismissRequest,
            title = {
                title?.let {
                    AnnotatedTextComposable(
                        textModel = title,
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyles.titleTextStyle,
                        textAlign = TextAlign.Center,
                    )
                }
            },
            confirmButton = {
                buttonPositive?.let {
                    // With buttonPositive null no confirm button is drawn, so the user can only
                    // dismiss.
                    TextButton(onClick = onConfirm) {
                        AnnotatedTextComposable(
                            textModel = buttonPositive,
                            textStyle = TextStyle(color = OnSurfaceColor)
                        )
                    }
                }
            },
            dismissButton = {
                buttonNegative?.let {
                    // The dismiss button shares onDismissRequest with outside dismissal.
                    TextButton(onClick = onDismissRequest) {
                        AnnotatedTextComposable(
                            textModel = buttonNegative,
                            textStyle = TextStyle(color = Red),
                        )
                    }
                }
            },
            text = {
                AnnotatedTextComposable(
                    textModel = message, textStyle = TextStyle(
                        color = OnSurfaceColor,
                        textAlign = TextAlign.Center
                    )
                )
            },
        )
    }
}
