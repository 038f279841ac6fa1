/*
 * Renders the filter sheet: a scrollable list of filter rows and a footer of action buttons, both
 * driven by FiltersViewModel. FiltersContent and FilterFooterScreen collect the view model's flows
 * and pass plain values and remembered callbacks down to the stateless FilterItemList and
 * FilterFooter. Taps travel back up as view model calls (select, unselect, sort, header, show
 * more, reset, apply). New emissions then recompose the UI. FiltersContent also calls onClose when
 * resolveState maps the items to EmptyState.EMPTY.
 */
package app.filters2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.buttonui.AppButton
import app.buttonui.ButtonVariant
import app.search.ConditionalPagerContent
import search2.FilterShowMoreButton
import search2.filterTermItem as FilterTermItem
import search2.filterTitleItem as FilterTitleItem
import search2.SortTermSelector
import it.rallenex.rallenex.data.model.search.FilterItem
import it.rallenex.rallenex.data.model.search.FilterShowMore
import it.rallenex.rallenex.data.model.search.FilterTerm
import it.rallenex.rallenex.data.model.search.FilterTitle
import it.rallenex.rallenex.data.model.search.SortByValues
import it.rallenex.rallenex.data.model.search.SortTerm
import app.ui.padding.paddingHorizontal
import app.ui.padding.paddingVertical
import app.ui.theme.LocalDimensions
import app.filters2.StateHolder.EmptyState

/**
 * When enabled is true, only a full-width close button is shown. When false, reset and apply
 * buttons share the row equally through weight(1f).
 */
@Composable
fun FilterFooter(
    modifier: Modifier,
    closeButtonText: AnnotatedString,
    onCloseClick: () -> Unit,
    resetButtonText: AnnotatedString,
    onResetClick: () -> Unit,
    filterButtonText: AnnotatedString,
    onApplyClick: () -> Unit,
    enabled:Boolean

) {
    val dimensions = LocalDimensions.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .paddingHorizontal(dimensions.elementSpacing.horizontal)
            .paddingVertical(dimensions.elementSpacing.vertical)
    ) {
        if(enabled){
            AppButton(
                onClick = onCloseClick,
                Modifier
                    .testTag("item_footer_close_button")
                    .fillMaxWidth()
                , text = closeButtonText
            )
        }else{
            Row(
                modifier= Modifier.fillMaxWidth(),
            ){
                AppButton(
                    onClick = onResetClick,
                    Modifier
                        .testTag("item_footer_reset_button")
                        .weight(1f),
                    variant = ButtonVariant.OUTLINE,
                    text = resetButtonText,
                )
                Spacer(Modifier.width(dimensions.elementSpacing.horizontal))
                AppButton(
                    onClick = onApplyClick,
                    Modifier
                        .testTag("item_footer_apply_button")
                        .weight(1f),
                    text = filterButtonText,
                )
            }
        }
    }
}


@Composable
fun FilterFooterScreen(
    modifier: Modifier,
    viewModel: ViewModel,
    onClose: () -> Unit
) {
    // Only a FiltersViewModel supplies the label and enabled flows, so any other ViewModel renders
    // nothing here.
    if (viewModel !is FiltersViewModel) return
    // Until the flows emit, the labels are empty texts and enabled is true, so the first frame
    // shows the close button.
    val filtersLabels =
        viewModel.filtersLabelsFlow.collectAsStateWithLifecycle(FiltersLabels())
    val enabled = viewModel.actionEnabledFlow.collectAsStateWithLifecycle(true)
    // remember(viewModel) keeps the same lambda instances across recompositions, and rebuilds them
    // only if the view model changes.
    FilterFooter(
        modifier = modifier,
        closeButtonText = filtersLabels.value.closeButtonText,
        onCloseClick = onClose,
        resetButtonText = filtersLabels.value.resetButtonText,
        onResetClick = remember(viewModel) { { viewModel.resetFilters() } },
        filterButtonText = filtersLabels.value.filterButtonText,
        onApplyClick = remember(viewModel) { { viewModel.applyFilters() } },
        enabled = enabled.value
    )
}

@Composable
fun FiltersContent(
    modifier: Modifier,
    viewModel: FiltersViewModel,
    onClose: () -> Unit
) {
    // Both lists start empty, so the first composition sees no filters and no items.
    val filterList = viewModel.filterItemsState.collectAsStateWithLifecycle(emptyList())
    val items = viewModel.itemsFlow.collectAsStateWithLifecycle(emptyList())
    // This check runs during composition, so onClose is called on every recomposition in which
    // resolveState still returns EMPTY.
    if (viewModel.resolveState(items.value) == EmptyState.EMPTY) onClose.invoke()
    // Arguments after modifier are positional: unselect, select, sort, header and show-more.
    // FilterSortAdapter is a remembered object that fills the (String, SortByValues) slot.
    FilterItemList(
        modifier = modifier,
        filterList.value,
        remember(viewModel) { { term: FilterTerm -> viewModel.filterUnselected(term) } },
        remember(viewModel) { { term: FilterTerm -> viewModel.filterSelected(term) } },
        remember(viewModel) { FilterSortAdapter(viewModel) },
        remember(viewModel) { { term: FilterTitle -> viewModel.headerClicked(term) } },
        remember(viewModel) { { term: FilterShowMore -> viewModel.showMoreClicked(term) } }
    )

}

/**
 * Draws the visible rows in list order inside a vertically scrolling column.
 */
@Composable
fun FilterItemList(
    modifier: Modifier,
    list: List<FilterItem>,
    filterUnselected: (FilterTerm) -> Unit,
    filterSelected: (FilterTerm) -> Unit,
    sortSelected: (String, SortByValues) -> Unit,
    headerClicked: (FilterTitle) -> Unit,
    showMoreClicked: (FilterShowMore) -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
        ) {
            // A FilterTerm is shown only if it is both expanded and visible. SortTerm and
            // FilterShowMore need only expanded, and every other item, such as a FilterTitle,
            // always passes. An item of any other type that has no branch below passes but draws
            // nothing.
            list.filter {
                when (it) {
                    is FilterTerm -> it.expanded && it.visible
                    is SortTerm -> it.expanded
                    is FilterShowMore -> it.expanded
                    else -> true
                }
            }.forEach { item ->
                when (item) {
                    is FilterTerm -> {
                        // A tap toggles the term: a checked term goes to filterUnselected and an
                        // unchecked one to filterSelected.
                        FilterTermItem(item) { if (item.checked) filterUnselected(item) else filterSelected(item) }
                    }

                    is FilterTitle -> FilterTitleItem(item) { headerClicked(item) }
                    is FilterShowMore -> FilterShowMoreButton(item) { showMoreClicked(item) }
                    is SortTerm -> SortTermSelector(item) { sortSelected(item.name, it) }
                }
            }
        }
        // The check uses the unfiltered list, so the centred loading indicator appears only when
        // there are no items at all. It does not appear when every item is merely hidden.
        if (list.isEmpty()) {
            ConditionalPagerContent(
                modifier = Modifier.align(Alignment.Center),
                loading = true,
            )
        }
    }
}
