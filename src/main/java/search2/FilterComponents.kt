/*
 * Renders the show-more/show-less toggle under a search filter. FilterShowMoreButton picks the
 * label from the filter's flag and wraps ShowMoreTag in the app theme. ShowMoreTag draws that
 * label as full-width, centred, accent-coloured clickable text. The click is passed straight
 * through, and flipping the flag is left to the caller.
 */
package search2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import app.dynamictext.toAnnotatedText
import app.search.StyledTextField
import app.ui.colors.AppColors.accent as AccentColor
import app.theme.AppTheme
import app.ui.theme.LocalDimensions
import app.ui.theme.LocalTypography
import it.rallenex.rallenex.data.model.search.FilterShowMore

@Composable
fun FilterShowMoreButton(
    filter: FilterShowMore,
    onClick: () -> Unit
) {
    // The component keeps no state of its own, so the label changes only when the caller passes a
    // filter with showMore flipped.
    val text = if (filter.showMore) {
        filter.buttonShowMore.toAnnotatedText()
    } else {
        filter.buttonShowLess.toAnnotatedText()
    }

    AppTheme {
        ShowMoreTag(
            Modifier,
            filter.parentId,
            text,
            onClick
        )
    }
}


@Composable
fun ShowMoreTag(
    modifier: Modifier = Modifier,
    tagId: String,
    text: AnnotatedString?,
    onClick: () -> Unit,
) {
    val dimensions = LocalDimensions.current

    StyledTextField(
        style = LocalTypography.current.body.regular.copy(
            color = AccentColor,
            textAlign = TextAlign.Center
        ),
        modifier = modifier
            .testTag("item_show_more_$tagId")
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(
                start = dimensions.containerSpacing.medium,
                top = dimensions.containerSpacing.medium,
                end = dimensions.containerSpacing.medium,
                bottom = dimensions.containerSpacing.small
            ),
        text = text
    )
}
