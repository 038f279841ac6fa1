/*
 * Lays out a card row: a square icon pinned to the row's top-start, then a column of four styled
 * texts (title, subtitle, body and footer), and, when supplied, a caller slot in a row beneath
 * them. All padding and spacing are read from LocalDimensions and all text styles from
 * AppTypography. Every text is emitted whether or not its string is empty, so its padding still
 * applies.
 */
package app.card

import androidx.compose.material3.Text

import app.ui.theme.AppTypography
import app.ui.theme.LocalDimensions
import it.rallenex.rallenex.R
import app.ui.padding.paddingStart
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString

/**
 * The parameter order differs from the drawing order; the texts are always drawn title, subtitle,
 * body, footer, however they are passed.
 */
@Composable
public fun DetailsRowContent(
    body: AnnotatedString,
    content: (@Composable () -> Unit)?,
    title: AnnotatedString,
    subtitle: AnnotatedString,
    icon: Painter,
    footer: AnnotatedString,
) {
    Row(
        modifier = Modifier.padding(LocalDimensions.current.padding.contentPadding),
    ) {
        // The width comes from the card_child_padding dimension resource and aspectRatio(1f) sets
        // the height to match, so a 24dp value gives a 24 by 24 image. Top alignment keeps the
        // image at the row's top instead of centering it as the column grows taller.
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .width(dimensionResource(id = R.dimen.card_child_padding))
                .aspectRatio(1f)
                .align(Alignment.Top),
        )
        Column {
            // Only the title has no top padding, so it sits flush with the icon's top edge; each
            // later text adds medium spacing above itself.
            Text(
                text = title,
                style = AppTypography.Body.title,
                maxLines = 2,
                softWrap = true,
                modifier = Modifier.paddingStart(LocalDimensions.current.spacing.large),
            )
            // Int.MAX_VALUE means the subtitle is never cut off, unlike the title (2 lines), body
            // (3) and footer (2).
            Text(
                text = subtitle,
                style = AppTypography.Body.secondary,
                maxLines = Int.MAX_VALUE,
                modifier = Modifier.padding(
                    start = LocalDimensions.current.spacing.large,
                    top = LocalDimensions.current.spacing.medium,
                ),
            )
            Text(
                text = body,
                style = AppTypography.Caption.secondary,
                maxLines = 3,
                modifier = Modifier.padding(
                    start = LocalDimensions.current.spacing.large,
                    top = LocalDimensions.current.spacing.medium,
                ),
            )
            Text(
                text = footer,
                style = AppTypography.Body.secondary,
                maxLines = 2,
                modifier = Modifier.padding(
                    start = LocalDimensions.current.spacing.large,
                    top = LocalDimensions.current.spacing.medium,
                ),
            )
            // A null slot adds nothing, not even an empty row. The slot row gets no start spacing,
            // so it lines up with the column's edge rather than with the indented texts.
            if (content != null) {
                Row {
                    content()
                }
            }
        }
    }
}
