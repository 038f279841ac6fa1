/*
 * Draws one filter term as a full-width clickable row, with its label taking the remaining width
 * and a PaddedChip showing the checked state. filterTermItem maps a FilterTerm's label and checked
 * flag into that row inside ThemeContent, and both a tap on the row and a change on the chip call
 * the same onClick.
 */
package search2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import app.dynamictext.toAnnotatedText
import app.search.StyledTextField
import app.ui.theme.LocalTypography
import app.ui.theme.LocalDimensions
import app.ui.theme.ThemeContent
import it.rallenex.rallenex.data.model.search.FilterTerm

@Composable
public fun filterTermChip(
  modifier: Modifier = Modifier,
  text: AnnotatedString,
  checked: Boolean,
  onClick: () -> Unit
) {
  // The label's weight(1f) pushes the chip to the row's end. The chip's reported new value is
  // discarded, so its state is read only from the checked parameter.
  Row(
      modifier = modifier
          .fillMaxWidth()
          .clickable { onClick() }
          .padding(
              start = LocalDimensions.current.spacing.medium,
              end = LocalDimensions.current.spacing.medium,
              top = LocalDimensions.current.spacing.small,
              bottom = LocalDimensions.current.spacing.small
          )
  ) {
    // Show labels
    StyledTextField(
        modifier = Modifier.weight(1f),
        text = text,
        style = LocalTypography.current.body.regular
    )

    // Show chip
    PaddedChip(
        checked = checked,
        onCheckedChange = { onClick() }
    )
  }
}

@Composable
public fun filterTermItem(filterTerm: FilterTerm, onClick: () -> Unit) {
  ThemeContent {
    filterTermChip(
        text = filterTerm.label.toAnnotatedText(),
        checked = filterTerm.checked,
        onClick = { onClick() }
    )
  }
}
