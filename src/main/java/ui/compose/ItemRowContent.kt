/*
 * Lays out one row as two groups side by side. The left group is an icon with up to two lines of
 * text and takes all leftover width. The right group is an icon with end-aligned text, sized to
 * its content. The outer row applies the background first and then the padding, and icon sizes and
 * the gap come from LocalAppTheme dimensions.
 */
package ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import app.search.StyledTextField
import app.ui.theme.LocalAppTheme
import app.ui.icons.DynamicIconFactory
import it.rallenex.rallenex.data.model.DynamicIcon
import app.ui.modifiers.iconSize
import app.ui.theme.AppTypography

@Composable
fun ItemRowContent(
    backgroundColor: Color,
    padding: PaddingValues,
    leftIcon: DynamicIcon,
    leftText: AnnotatedString?,
    rightIcon: DynamicIcon,
    rightText: AnnotatedString?
) {
    // Background comes before padding, so the color also fills the padded area. fillMaxWidth makes
    // the row span its parent.
    Row(
        modifier = Modifier
            .background(backgroundColor)
            .padding(padding)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives this group only the width that the spacer and the right group leave. A
        // long left text is then cut at two lines rather than pushing the right side away.
        Row(
            modifier = Modifier
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start

        ) {
            DynamicIconFactory.Icon(
                modifier = Modifier
                    .iconSize(LocalAppTheme.current.dimensions.iconSize),
                icon = leftIcon
            )
            StyledTextField(
                text = leftText,
                maxLines = 2,
                style = AppTypography.body.copy(textAlign = TextAlign.Start)
            )
        }
        // A fixed gap from the theme between the two groups, kept even when one side has no text.
        Spacer(modifier = Modifier.width(LocalAppTheme.current.dimensions.elementSpacing))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End

        ) {
            DynamicIconFactory.Icon(
                modifier = Modifier
                    .iconSize(LocalAppTheme.current.dimensions.iconSize),
                icon = rightIcon
            )
            // No maxLines is passed here. This unweighted group is measured before the weighted
            // left one, so a long right text narrows the left group.
            StyledTextField(
                text = rightText,
                style = AppTypography.body.copy(textAlign = TextAlign.End)
            )
        }
    }
}
