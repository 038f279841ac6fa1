package app.claim

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.ColorDefaults
import app.ui.theme.LocalTypography

/**
 * The claim's notes box: a multi-line field that accepts at most [maxLength] characters (longer
 * input is cut there), with the used/allowed count under it. A text shorter than [minLength] is
 * shown as an error.
 */
@Composable
fun ClaimNotesField(
    text: String,
    maxLength: Int,
    minLength: Int,
    onTextChange: (String) -> Unit,
    placeholder: String?,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        OutlinedTextField(
            value = text,
            onValueChange = { onTextChange(it.take(maxLength)) },
            modifier = Modifier.fillMaxWidth(),
            placeholder = placeholder?.let { { Text(it) } },
            isError = text.length < minLength,
            singleLine = false,
            minLines = 3,
        )
        Text(
            text = "${text.length}/$maxLength",
            modifier = Modifier.align(Alignment.End),
            style = LocalTypography.current.body.regular.copy(color = ColorDefaults.textSecondary),
        )
    }
}
