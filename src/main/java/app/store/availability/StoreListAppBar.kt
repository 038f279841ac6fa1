/*
 * Draws the store list's top bar as one full-width row: a tappable icon box that is always shown,
 * then an optional single-line title that takes the rest of the width. The caller supplies the
 * colour, icon, icon padding and both click handlers; only the side spacing comes from the theme's
 * LocalDimensions.
 */
package app.store.availability

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import app.ui.compose.AppIcon
import app.ui.theme.LocalDimensions

/**
 * The app bar of the store list: a navigation icon (back), then the title, on the header's colour.
 * A null title leaves only the icon; onTitleClick runs when the title is tapped.
 */
@Composable
internal fun AppBar(
    title: AnnotatedString?,
    backgroundColor: Color,
    onNavigationClick: () -> Unit,
    onTitleClick: () -> Unit,
    navigationIcon: AppIcon,
    iconPadding: PaddingValues,
) {
    // Background comes before padding, so the colour fills the whole row, including the small
    // inset on each side.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(horizontal = LocalDimensions.current.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clickable comes before padding(iconPadding), so the padding lies inside the touch
        // target: a larger iconPadding enlarges the tappable area around the icon.
        Box(
            modifier = Modifier
                .clickable(onClick = onNavigationClick)
                .padding(iconPadding),
        ) {
            AppIcon(icon = navigationIcon)
        }
        if (title != null) {
            // weight(1f) gives the title all the width left after the icon, and maxLines 1 cuts a
            // longer title with an ellipsis. Because clickable follows weight, the whole weighted
            // width takes the tap, not only the glyphs.
            Text(
                text = title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .weight(1f)
                    .clickable(onClick = onTitleClick)
                    .padding(horizontal = LocalDimensions.current.spacing.small),
            )
        }
    }
}
