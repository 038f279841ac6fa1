/*
 * Renders a recap panel: a headline title, a list of detail rows, a tappable link line, a divider,
 * an optional total row and then any caller-supplied content. RecapScreen turns a Recap into a
 * RecapUIState and stores it in a view model keyed by the recap's widgetId. It then hands that
 * state and the view model's link handler to RecapPanel, which forwards them to RecapContent.
 * Tapping an annotated part of the link plays a click sound before the handler runs.
 */
@file:JvmName("RecapScreenKt")

package app.recap

import android.view.SoundEffectConstants
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.theme.Color2 as ColorToken
import app.ui.colors.AppColors
import androidx.compose.material3.MaterialTheme
import ui.divider.DividerLine
import app.dynamictext.buildAnnotatedString
import app.dynamictext.buildAnnotatedStringWithFallback
import it.rallenex.rallenex.data.model.ItemRow
import it.rallenex.rallenex.data.model.Recap
import ui.compose.ItemRowBody
import ui.compose.ItemRowUIState
import app.ui.modifier.thenIf
import app.ui.padding.paddingBottom
import app.ui.padding.paddingHorizontal
import app.ui.padding.paddingTop
import app.ui.padding.paddingVertical
import androidx.compose.foundation.layout.fillMaxWidth
import app.search.StyledTextField
import app.ui.theme.LocalDimensions
import app.ui.theme.ThemeContent

/**
 * Draws the panel in a fixed order: title, details, link box, divider, total, content. A null
 * title, link or total text is passed straight to StyledTextField.
 */
@Composable
fun RecapContent(
    title: AnnotatedString?,
    details: List<ItemRow>,
    total: ItemRow?,
    link: AnnotatedString?,
    onLink: ((String, String) -> Unit)? = null,
    onTotalClick: (() -> Unit)? = null,
    content: @Composable() () -> Unit = {},
) {
    // Captured here so the link callback below can play the system click sound on the hosting
    // view.
    val view = LocalView.current
    val dimensions = LocalDimensions.current
    Column(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.paddingVertical(dimensions.elementSpacing.medium)) {
            StyledTextField(
                text = title,
                style = MaterialTheme.typography.headlineSmall,
                modifier = Modifier
                    .paddingHorizontal(dimensions.elementSpacing.medium)
                    .paddingBottom(dimensions.elementSpacing.small),
            )
            Column {
                details.forEach { item ->
                    // Rows with a background get extra outer spacing and a larger inner padding
                    val colored = item.backgroundColor != null
                    val verticalPadding = if (colored) dimensions.elementSpacing.small else dimensions.elementSpacing.tiny
                    // For example, a row with a backgroundColor gets small inner vertical padding
                    // plus smadium outer padding, while a plain row gets only tiny inner padding.
                    ItemRowBody(
                        item = ItemRowUIState().fromItemRow(item),
                        modifier = Modifier
                            .thenIf(colored, Modifier.paddingVertical(dimensions.elementSpacing.smadium)),
                        padding = PaddingValues(
                            horizontal = dimensions.elementSpacing.medium,
                            vertical = verticalPadding,
                        )
                    )
                }
            }
            Column(modifier = Modifier.paddingHorizontal(dimensions.elementSpacing.medium)) {
                // The box is clickable only when onLink is null, and such a tap runs onTotalClick
                // if one was given. When onLink is set, taps reach the link text only through its
                // annotations.
                Box(
                    modifier = Modifier
                        .thenIf(onLink == null) { clickable { onTotalClick?.invoke() } }
                        .paddingTop(dimensions.elementSpacing.small)
                        .paddingBottom(dimensions.elementSpacing.medium)
                ) {
                    StyledTextField(
                        text = link,
                        style = MaterialTheme.typography.bodyMedium,
                        onAnnotationClick = onLink?.let {
                            { tag: String, url: String ->
                                view.playSoundEffect(SoundEffectConstants.CLICK)
                                onLink(tag, url)
                            }
                        },
                    )
                }
                DividerLine(color = AppColors.divider)
                // The total row is left out entirely when total is null. The left text takes all
                // remaining width through weight(1f), which pushes the right text to the end.
                total?.let {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier.paddingTop(dimensions.elementSpacing.small)
                    ) {
                        val style = MaterialTheme.typography.headlineSmall
                        StyledTextField(
                            text = it.leftText?.buildAnnotatedString(),
                            style = style,
                            modifier = Modifier.weight(1f),
                        )
                        StyledTextField(text = it.rightText?.buildAnnotatedString(), style = style)
                    }
                }
                // Caller content goes inside the horizontally padded column, below the total.
                content()
            }
        }
    }
}

/**
 * Passes the state fields through unchanged. It supplies no onTotalClick and no extra content, and
 * since onLink is always set here, the link box is never clickable as a whole.
 */
@Composable
fun RecapPanel(
     state: RecapUIState,
     onLink: (String, String) -> Unit,
) {
    RecapContent(
        title = state.title,
        details = state.details,
        total = state.total,
        link = state.link,
        onLink = onLink,
    )
}

@Composable
fun RecapScreen(recap: Recap) {
    // Keying by widgetId gives each widget id its own view model instance. Screens with the same
    // id share one.
    val viewModel = hiltViewModel<RecapViewModel>(key = recap.widgetId)
    // This assignment runs every time RecapScreen is composed, replacing the stored state. Null
    // details become an empty list, and the link text is built with NAVY_100 as its fallback
    // color.
    viewModel.uiState.value = RecapUIState(
        title = recap.title?.buildAnnotatedString(),
        details = recap.details ?: emptyList(),
        total = recap.total,
        link = recap.link?.buildAnnotatedStringWithFallback(ColorToken.NAVY_100),
    )
    ThemeContent {
        // Reads back the state written just above and routes link taps to the view model's
        // handleLink.
        RecapPanel(viewModel.uiState.value, viewModel::handleLink)
    }
}
