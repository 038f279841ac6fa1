/*
 * Draws a filter group's header as a full-width clickable row: a title-style label on the left,
 * and a chevron that points up when expanded and down otherwise. filterTitleItem feeds a
 * FilterTitle's label and expanded flag into that header inside ThemeContent and passes onClick
 * straight through.
 */
package search2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import app.theme.ColorDefaults
import app.dynamictext.toAnnotatedText
import app.search.StyledTextField
import app.ui.theme.LocalTypography
import app.ui.compose.AppIcon
import app.ui.theme.LocalDimensions
import app.ui.theme.ThemeContent
import it.rallenex.rallenex.data.model.search.FilterTitle

@Composable
public fun filterTitleHeader(
  modifier: Modifier = Modifier,
  text: AnnotatedString,
  expanded: Boolean,
  onClick: () -> Unit
) {
  // Top padding is medium but bottom padding only small, unlike the term row, which uses small for
  // both. Label and arrow are both centered vertically, and the arrow has a null content
  // description, so accessibility services get only the label's text.
  Row(
      modifier = modifier
          .fillMaxWidth()
          .clickable { onClick() }
          .padding(
              top = LocalDimensions.current.spacing.medium,
              start = LocalDimensions.current.spacing.medium,
              end = LocalDimensions.current.spacing.medium,
              bottom = LocalDimensions.current.spacing.small
          )
  ) {
    // Label
    StyledTextField(
        modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
        text = text,
        style = LocalTypography.current.title.regular
    )

    // Arrow
    Icon(
        painter = painterResource(
            if (expanded) AppIcon.ICO_CHEVRON_TOP else AppIcon.ICO_CHEVRON_DOWN
        ),
        contentDescription = null,
        modifier = Modifier.align(Alignment.CenterVertically),
        tint = ColorDefaults.iconTint
    )
  }
}

@Composable
public fun filterTitleItem(filterTitle: FilterTitle, onClick: () -> Unit) {
  ThemeContent {
    filterTitleHeader(
        text = filterTitle.label.toAnnotatedText(),
        expanded = filterTitle.expanded,
        onClick = onClick
    )
  }
}
