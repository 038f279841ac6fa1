/*
 * Renders one category as a fixed-size clickable card with an image above a two-line caption.
 * CategoryWidget maps the Category to a CategoryUIState, keeps it in remembered state and
 * refreshes it whenever the category changes. CategoryCard takes only plain values, so it can be
 * drawn without a Category. A click emits navigation through onUIAction, using the state held at
 * click time.
 */
package app.category

import app.ui.theme.LocalDimensions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.architecture.UiAction
import app.ui.kit.cardColors
import app.search.StyledTextField as TextComposable
import app.theme.LocalRadius
import app.ui.padding.paddingEnd
import app.ui.padding.paddingStart
import app.ui.padding.paddingTop
import app.ui.theme.AppTypography
import app.ui.theme.ThemeContent
import it.rallenex.rallenex.data.model.Category
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

@Composable
fun CategoryWidget(category: Category, onUIAction: (UiAction) -> Unit) {
    // remember keeps the first mapped state across recompositions, so without the effect below a
    // new category argument would not change what is shown.
    val state = remember { mutableStateOf(category.toUiState()) }

    // Keyed on category, so it runs on first composition and again each time a different category
    // arrives.
    LaunchedEffect(category) {
        state.value = category.toUiState()
    }

    ThemeContent {
        CategoryCard(
            state.value.name,
            state.value.cardColor,
            image = state.value.image,
            onClick = { state.value.emitNavigation(onUIAction) },
        )
    }
}

@Composable
fun CategoryCard(
    name: AnnotatedString?,
    cardColor: Color,
    image: String?,
    onClick: () -> Unit
) {
    // The card stays 94 by 134 dp whatever the name length, with start spacing and end margin
    // taken from the theme dimensions.
    Card(
        onClick = onClick,
        modifier = Modifier
            .paddingStart(LocalDimensions.current.spacing.small)
            .paddingEnd(LocalDimensions.current.margins.small)
            .size(94.dp, 134.dp),
        shape = RoundedCornerShape(LocalRadius.current.medium),
        colors = cardColors(cardColor)
    ) {
        Column(
            modifier = Modifier.padding(LocalDimensions.current.spacing.small),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image is 78 dp square. Tinting with the card colour in Darken mode keeps the
            // darker value of each channel, so light areas of the image take on the card colour.
            AsyncImage(
                model = image,
                contentDescription = name?.text,
                modifier = Modifier
                    .height(78.dp)
                    .aspectRatio(1f),
                colorFilter = ColorFilter.tint(cardColor, BlendMode.Darken),
            )
            // Setting both minLines and maxLines to 2 fixes the caption height, so one-line and
            // two-line names lay out the same.
            TextComposable(
                text = name,
                style = AppTypography.Caption.regular.copy(textAlign = TextAlign.Center),
                maxLines = 2,
                minLines = 2,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .paddingTop(LocalDimensions.current.spacing.small)
            )
        }
    }
}
