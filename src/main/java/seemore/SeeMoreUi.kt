/*
 * Draws a full-width clickable card with a green right-arrow icon that opens the widget's link.
 * Each card gets a view model keyed by its widget id and stores the link on it. A click calls
 * openLink.
 */
package seemore

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.theme.Color2
import app.ui.compose.AppIcon
import app.ui.theme.ThemeContent
import app.ui.icons.DynamicIconFactory
import it.rallenex.rallenex.data.model.SeeMore

object SeeMoreUi {

    @Composable
    fun SeeMoreCard(
        seeMore: SeeMore
    ) {
        // Keying by widgetId gives each distinct widget its own instance. Two cards with the same
        // id share one instance, and the url set last wins.
        val viewModel = hiltViewModel<SeeMoreViewModel>(key = seeMore.widgetId)
        // Set again on every recomposition, so openLink always uses the current link.
        viewModel.url = seeMore.link
        ThemeContent {
            SeeMoreButton(onClick = {
                viewModel.openLink()
            })
        }
    }

    @Composable
    private fun SeeMoreButton(onClick: () -> Unit) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = onClick
                )
        ) {
            // align(Center) overrides the box's TopStart alignment for this 64dp icon.
            DynamicIconFactory.Icon(
                modifier = Modifier
                    .size(64.dp)
                    .align(alignment = Alignment.Center),
                icon = DynamicIconFactory.create(
                    icon = AppIcon.ICO_ARROW_RIGHT_CIRCLE,
                    tint = Color2.GREEN_100
                )
            )
        }
    }
}
