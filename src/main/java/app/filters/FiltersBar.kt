/*
 * Draws a bar split into two equal halves: a centered results text on the left and a tappable
 * filters group on the right, with an icon, a label of up to two lines and an optional count
 * badge. FiltersContent converts the fields of a Filters object into annotated strings and stores
 * them in a view model kept per widget id. It then reads them back and passes them to
 * ResultsFilterRow inside AppTheme. A tap on the right half goes back to the view model's
 * onFiltersClick with the same Filters.
 */
package app.filters

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import it.rallenex.rallenex.data.model.Filters
import app.dynamictext.buildAnnotatedString as toAnnotatedString
import app.dynamictext.buildAnnotatedStringWithFallback
import app.search.StyledTextField
import app.ui.compose.AppIcon
import search2.painterResource as iconPainter
import app.ui.padding.paddingEnd
import app.ui.padding.paddingHorizontal
import app.ui.colors.AppColors
import app.ui.theme.Color2 as ColorToken
import app.theme.AppTheme
import app.ui.theme.LocalDimensions
import app.theme.AppTheme as ThemeLocals

/**
 * Stateless: every value comes from the parameters, and a null count removes the badge and
 * shortens the chain to the icon and label.
 */
@Composable
fun ResultsFilterRow(
    results: AnnotatedString,
    label: AnnotatedString,
    count: AnnotatedString?,
    onFiltersClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .background(
                color = AppColors.surface,
                shape = RectangleShape
            )
    ) {
        // One spacing token is read here and reused for every padding in the row.
        val dimensions = LocalDimensions.current.spacing
        StyledTextField(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .padding(dimensions.elementSpacing),
            text = results,
            style = ThemeLocals.typography.body.regular.copy(textAlign = TextAlign.Center)
        )
        // This has the same weight as the results text, so each half takes the same width;
        // clickable comes before padding, so the padded area also responds to taps.
        ConstraintLayout(
            modifier = Modifier
                .weight(1f)
                .clickable(onClick = onFiltersClick)
                .padding(dimensions.elementSpacing)
        ) {
            val (iconRef, labelRef, countRef) = createRefs()
            Image(
                painter = iconPainter(AppIcon.ICO_FILTERS),
                contentDescription = null,
                modifier = Modifier
                    .paddingEnd(dimensions.elementSpacing)
                    .constrainAs(iconRef) {
                        // The top and bottom links center the icon vertically, while the
                        // horizontal chain below sets where it sits beside the label and badge.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                    },
                colorFilter = ColorFilter.tint(AppColors.iconTint)
            )
            StyledTextField(
                modifier = Modifier.constrainAs(labelRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(iconRef.end)
                    // Without a badge the label reaches the end of the layout
                    end.linkTo(if (count == null) parent.end else countRef.start)
                    // preferredWrapContent lets the label wrap its text but shrink to the space
                    // between its links, so a long label breaks onto its second line instead of
                    // pushing the badge out.
                    width = Dimension.preferredWrapContent
                },
                text = label,
                maxLines = 2,
                style = ThemeLocals.typography.body.regular
            )
            if (count != null) {
                // The start padding comes before the background, so it leaves a gap outside the
                // colored shape, while paddingHorizontal comes after it and pads inside the
                // rounded badge.
                StyledTextField(
                    modifier = Modifier
                        .constrainAs(countRef) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end)
                        }
                        .padding(start = dimensions.elementSpacing)
                        .background(
                            color = AppColors.badge,
                            shape = RoundedCornerShape(LocalDimensions.current.cornerRadius)
                        )
                        .paddingHorizontal(dimensions.elementSpacing),
                    text = count,
                    style = ThemeLocals.typography.caption.regular
                )
            }
            // The packed chain keeps the icon, label and badge side by side as one group instead
            // of spreading them across the width.
            // Without a badge its ref has no composable, which fails the layout: the chain leaves it out.
            if (count != null) createHorizontalChain(iconRef, labelRef, countRef, chainStyle = ChainStyle.Packed)
            else createHorizontalChain(iconRef, labelRef, chainStyle = ChainStyle.Packed)
        }
    }
}

/**
 * The default view model is keyed by widgetId, so each widget id gets its own instance from the
 * same owner.
 */
@Composable
fun FiltersContent(
    filters: Filters,
    viewModel: FiltersViewModel = viewModel(key = filters.widgetId)
) {
    // These writes run on every composition, so the states match the Filters passed in before they
    // are read below.
    viewModel.filtersState.value = filters.results.toAnnotatedString()
    viewModel.sortState.value = filters.label.toAnnotatedString()
    // When filtersCount is null the safe call leaves addressState null, and that null is what
    // hides the badge.
    viewModel.addressState.value = filters.filtersCount?.buildAnnotatedStringWithFallback(ColorToken.WHITE)
    AppTheme {
        // The click lambda captures the current filters, so the view model receives the same
        // object that filled the texts.
        ResultsFilterRow(
            results = viewModel.filtersState.value,
            label = viewModel.sortState.value,
            count = viewModel.addressState.value,
            onFiltersClick = { viewModel.onFiltersClick(filters) }
        )
    }
}
