/*
 * Draws one selectable payment row: a radio button, an optional icon, three stacked texts and a
 * delete icon. Both actions report back with the row's id.
 */
package plus.changepayment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import app.theme.ColorDefaults.error as DeleteIconColor
import app.search.spacerWidthD as HorizontalSpacer
import app.search.spacerWidthE as IconGapSpacer
import androidx.compose.material3.RadioButton
import app.search.StyledTextField
import app.ui.compose.AppIcon
import app.ui.theme.AppTypography
import app.ui.theme.LocalDimensions

@Composable
fun PaymentFieldsContent(
    selected: Boolean,
    onSelect: (String) -> Unit,
    id: String,
    icon: AppIcon?,
    onRemove: (String) -> Unit,
    labelText: AnnotatedString?,
    valueText: AnnotatedString?,
    hintText: AnnotatedString?,
) {
    Row(Modifier.padding(LocalDimensions.current.data.padding)) {
        // The radio button keeps no state of its own. The caller must pass a new selected value
        // after onSelect(id) for the row to change.
        RadioButton(selected = selected, onClick = { onSelect(id) })
        HorizontalSpacer()
        // With no icon, only the two spacers separate the radio button from the texts.
        if (icon != null) {
            AppIcon(icon = icon)
        }
        IconGapSpacer()
        // Weight 1 gives the text column all the width left after the other children, so the
        // delete icon stays at the row's right end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.data.spacing),
        ) {
            // The three texts are passed as given, nulls included. The label uses the body style
            // and the other two use the caption style.
            StyledTextField(text = labelText, style = AppTypography.Body.regular)
            StyledTextField(text = valueText, style = AppTypography.Caption.regular)
            StyledTextField(text = hintText, style = AppTypography.Caption.regular)
        }
        HorizontalSpacer()
        // Delete action for this card
        AppIcon(
            modifier = Modifier.clickable { onRemove(id) },
            icon = AppIcon.ICO_DELETE,
            tint = DeleteIconColor,
        )
    }
}
