/*
 * Screen copies the title, action label, widget list and column count from a FlowRow model into
 * its view model's state, then renders Content inside AppTheme. Content draws a header row with
 * the title and a tappable action label, followed by the widgets. A positive column count lays the
 * widgets out as weighted fixed columns, and any other value lays them out as wrapping chips. The
 * label's click runs tag 0 of FlowRowActionFunction, which clears the search suggestions.
 */
package app.flowrow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.hilt.navigation.compose.hiltViewModel
import app.search.StyledTextField
import app.search.ThemeSpacers
import app.dynamictext.buildAnnotatedString
import app.theme.AppTheme
import app.ui.theme.Color2 as ColorToken
import app.ui.theme.LocalAppTheme
import app.ui.theme.Palette
import app.ui.theme.AppTypography
import app.architecture.UiAction
import app.ui.modifier.thenIfNotNull
import app.ui.padding.paddingHorizontal
import it.rallenex.rallenex.data.model.FlowRow

object FlowRowWidget {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun Content(
        modifier: Modifier?,
        uiState: FlowRowWidgetUIState,
        onClick: (() -> Unit)?,
        onUIAction: (UiAction) -> Unit
    ) {
            
        // When the caller passes a modifier, it replaces the whole default chain, so neither the
        // white background nor the horizontal padding is applied.
        Column(
            modifier = modifier ?: Modifier
                .background(color = Palette.White, shape = RectangleShape)
                .paddingHorizontal(LocalAppTheme.current.spacing.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            ThemeSpacers.spacerHeightG()

            Row(modifier = Modifier.fillMaxWidth()) {
                // A weight of 1 lets the title take the remaining width, which pushes the action
                // label to the end of the row.
                StyledTextField(
                    modifier = Modifier.weight(1f),
                    text = uiState.title,
                    style = AppTypography.Title.regular
                )

                // When onClick is present, ModifierBlockApplier turns it into a clickable modifier
                // on the label.
                StyledTextField(
                    modifier = Modifier.thenIfNotNull(onClick) { ModifierBlockApplier()(this, it) },
                    text = uiState.actionLabel,
                    style = AppTypography.Label.regular
                )
            }
            
            ThemeSpacers.spacerHeightG()

            // A positive column count lays the items out in fixed columns, otherwise they wrap freely
            (uiState.columns ?: 0).takeIf { it > 0 }?.let { columns ->
                FlowRow(
                    horizontalArrangement = Arrangement.Start,
                    verticalArrangement = Arrangement.Top,
                    maxItemsInEachRow = columns
                ) {
                    // In this branch, maxItemsInEachRow is capped at the column count and no gap
                    // is set between the items.
                    with(FlowRowItemsLayout(uiState = uiState, onAction = onUIAction)) { Content() }
                }
            } ?: FlowRow(
                verticalArrangement = Arrangement.spacedBy(LocalAppTheme.current.spacing.gap),
                horizontalArrangement = Arrangement.spacedBy(LocalAppTheme.current.spacing.gap),
                maxItemsInEachRow = Int.MAX_VALUE
            ) {
                // Reached when columns is null, zero or negative. Chips wrap only when the width
                // runs out, with the theme gap between them horizontally and vertically.
                with(FlowRowChipsLayout(uiState = uiState, onAction = onUIAction)) { Content() }
            }
        }
    }

    /**
     * The view model is keyed by widgetId, so each flow row widget gets its own instance and
     * state.
     */
    @Composable
    fun Screen(
        modifier: Modifier? = null,
        flowRow: FlowRow,
        viewModel: ScreenViewModel = hiltViewModel(key = flowRow.widgetId),
        onUIAction: (UiAction) -> Unit
    ) {

        // This runs on every composition of Screen and replaces all four state fields. A null
        // title or label stays null.
        viewModel.uiState.value = viewModel.uiState.value.copy(
            title = flowRow.title?.buildAnnotatedString(),
            actionLabel = flowRow.actionLabel?.buildAnnotatedString(fallbackColor = ColorToken.NAVY_100.toColor()),
            list = flowRow.list,
            columns = flowRow.columns
        )

        AppTheme {
            // FlowRowActionFunction with this view model takes tag 0, so tapping the label clears
            // the search suggestions.
            Content(modifier, viewModel.uiState.value, FlowRowActionFunction(viewModel), onUIAction)
        }
    }
}
