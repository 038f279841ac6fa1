/*
 * Renders a titled grid of badge cards, three per row, each with an image and a styled caption.
 * BadgesContent gets a view model keyed by the widget id, copies the widget's title and badges
 * into it, and passes that state to badgeGrid inside the app theme. badgeGrid splits the list into
 * rows, and each card tap reports its link back to the view model's onClick.
 */
package app.badges

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import app.dynamictext.buildAnnotatedString
import app.ui.colors.AppColors.cardBackground as CardBackground
import app.search.StyledTextField
import app.theme.AppTheme
import app.ui.theme.LocalTypography
import app.ui.theme.LocalDimensions
import app.ui.theme.ThemeContent
import coil.compose.AsyncImage
import it.rallenex.rallenex.data.model.Badge
import it.rallenex.rallenex.data.model.Badges
import kotlin.math.ceil

@Composable
private fun badgeGrid(
    badges: List<Badge>,
    title: String?,
    onClick: (url: String) -> Unit
) {

    val columns = 3
    val width = (1.0f / columns)
    // Rounds up so a partial last row is still drawn; for example, 7 badges give ceil(7 / 3.0) = 3
    // rows.
    val rows = ceil(badges.size / columns.toDouble()).toInt()

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        title?.let {
            Text(
                it,
                overflow = TextOverflow.Ellipsis,
                style = LocalTypography.current.subtitle.regular
            )
        }
        for (i in 0..<rows) {
            Row(verticalAlignment = Alignment.Top) {
                for (j in 0..<columns) {
                    // Cells are counted row by row, so row 2, column 0 maps to index 6, the
                    // seventh badge.
                    val index = i * columns + j
                    if (index < 0 || index >= badges.size) {
                        // Empty cell keeps the column widths of an incomplete last row
                        Spacer(Modifier.weight(width))
                    } else {
                        // Each cell gets an equal weight of one third, so the cells in a row share
                        // its width evenly.
                        badgeItem(
                            text = badges[index].content.buildAnnotatedString(),
                            image = badges[index].image,
                            link = badges[index].link,
                            modifier = Modifier.weight(width),
                            onClick = onClick
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun badgeItem(
    text: AnnotatedString,
    image: String?,
    link: String?,
    modifier: Modifier,
    onClick: (link: String) -> Unit,
) {

    val dimensions = LocalDimensions.current
    Column(
        modifier = modifier.padding(dimensions.spacing.container),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Card(
            modifier = Modifier.clickable(onClick = {
                link?.let { onClick.invoke(it) }
            }),
            shape = RoundedCornerShape(AppTheme.radius.card),
            backgroundColor = CardBackground,
            elevation = dimensions.elevation.card
        ) {
            // With a null content description the image is not announced for accessibility, and
            // the card's height follows its width at a fixed ratio.
            AsyncImage(
                image, null, Modifier
                    .aspectRatio(1.5635f)
            )
        }
        // The caption is limited to two centered lines and is cut with an ellipsis when longer.
        StyledTextField(
            text = text,
            maxLines = 2,
            style = AppTheme.typography.caption.regular.copy(textAlign = TextAlign.Center),
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
fun BadgesContent(
    badges: Badges
) {

    // The widget id as key gives each badges widget its own view model instead of one shared by
    // all widgets with the same owner.
    val viewModel: BadgesViewModel =
        hiltViewModel(key = badges.widgetId)
    // These are Compose state properties, so new values written here make the grid below recompose
    // with them.
    viewModel.title = badges.title
    viewModel.badges = badges.badges

    ThemeContent {

        badgeGrid(
            viewModel.badges,
            viewModel.title,
            viewModel::onClick
        )
    }
}
