/*
 * Builds a store's availability sheet in Jetpack Compose from a StoreTabsViewModel that Hilt
 * supplies. AvailabilityNavHost wraps everything in a SheetContainer and shows a loading container
 * until tabs exist. After that it shows the logo, an optional tab row and ScreenForState, which
 * picks a body from the LoadState in viewModel.getState().content. User input flows back to the
 * view model: tab clicks go to selectTab, day picks to onDaySelected, and actions from rendered
 * widgets go to register.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.map
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.architecture.ObserveWidgetActions
import app.layout.renderItem
import app.ui.compose.SheetContainer
import app.search.LoadingContainer
import app.search.LoadingIndicator
import coil.compose.SubcomposeAsyncImage
import app.search.StyledTextField
import app.search.spacerHeightF
import app.search.spacerWidthH
import ui.divider.DividerLine
import app.ui.padding.paddingBottom
import app.ui.padding.paddingHorizontal
import app.ui.padding.paddingTop
import app.ui.padding.paddingVertical
import app.ui.colors.AppColors
import app.ui.theme.AppTypography
import app.ui.theme.LocalDimensions
import app.ui.theme.ThemeLocals
import availability.AvailabilityContent as DaySelector

/**
 * Shown for LoadState.Content. It is a vertically scrolling column: the day selector bound to
 * viewModel.scopeHelper.state, then the optional message under a divider, then a closing spacer.
 * The selector's other positional arguments are a plain Modifier, false, the onDaySelected
 * callback and a no-op lambda.
 */
@Composable
fun AvailabilityContent(viewModel: StoreTabsViewModel, content: LoadState.Content) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DaySelector(
            viewModel.scopeHelper.state,
            Modifier,
            false,
            viewModel::onDaySelected,
            {},
        )

        // Reading the message once into a local lets the null check narrow it to non-null for the
        // text field below.
        val message = content.message
        if (message != null) {
            Column(
                modifier = Modifier
                    .paddingHorizontal(ThemeLocals.dimensionsLocal.current.containerSpacing.small)
                    .paddingBottom(ThemeLocals.dimensionsLocal.current.containerSpacing.small),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                DividerLine(color = AppColors.content)
                // A maxLines of Int.MAX_VALUE lets a long message wrap over as many lines as it
                // needs instead of being cut off.
                StyledTextField(
                    modifier = Modifier.fillMaxWidth(1f)
                        .paddingTop(LocalDimensions.current.elementSpacing.extraSmall),
                    text = message,
                    maxLines = Int.MAX_VALUE,
                    style = AppTypography.Caption.regular,
                )
            }
        }

        spacerWidthH()
    }
}

/**
 * Centered body text used for the Error state. The text may be null and is passed straight to
 * StyledTextField.
 */
@Composable
fun InfoText(text: AnnotatedString?) {
    val style = AppTypography.Body.regular.copy(textAlign = TextAlign.Center)
    StyledTextField(
        modifier = Modifier.fillMaxWidth(1f)
            .paddingVertical(LocalDimensions.current.elementSpacing.extraLarge)
            .paddingHorizontal(ThemeLocals.dimensionsLocal.current.elementSpacing.large),
        text = text,
        style = style,
    )
}

/**
 * The Box adds vertical padding around the spinner, and align(Center) positions the spinner inside
 * that Box.
 */
@Composable
fun CenteredLoadingIndicator() {
    Box(
        modifier = Modifier.paddingVertical(ThemeLocals.dimensionsLocal.current.containerSpacing.medium),
    ) {
        LoadingIndicator(
            modifier = Modifier.align(Alignment.Center),
        )
    }
}

/**
 * Error shows its message, Loading a spinner and Content the full content. Empty does not show a
 * message; it falls back to the widget list from viewModel.getItems().
 */
@Composable
fun ScreenForState(viewModel: StoreTabsViewModel) {
    when (val state = viewModel.getState().content) {
        is LoadState.Error -> InfoText(state.message)
        is LoadState.Loading -> CenteredLoadingIndicator()
        is LoadState.Content -> AvailabilityContent(viewModel, state)
        is LoadState.Empty -> ScrollableDays(viewModel)
    }
}

@Composable
fun AvailabilityNavHost(navController: NavController) {
    val viewModel: StoreTabsViewModel = hiltViewModel()
    viewModel.ObserveWidgetActions()
    SheetContainer(
        navController = navController,
        content = {
            Column(
                modifier = Modifier.fillMaxWidth(1f)
                    .paddingTop(ThemeLocals.currentDimensions.containerSpacing.extraSmall),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The whole-sheet spinner appears only while there are no tabs and loading is
                // true. For example, if tabs are non-empty and loading is true, the logo and tabs
                // stay visible and ScreenForState shows its own Loading body.
                LoadingContainer(
                    modifier = Modifier.paddingVertical(ThemeLocals.dimensionsLocal.current.containerSpacing.medium),
                    isLoading = viewModel.getState().tabs.isEmpty() && viewModel.getState().loading,
                    content = {
                        // The store's logo, then the tab row when there are tabs, then the
                        // selected tab's content.
                        Title(viewModel.getState().logo.orEmpty())
                        spacerHeightF()
                        val tabs = viewModel.getState().tabs
                        if (tabs.isNotEmpty()) {
                            // -1 when no tab is selected: then no indicator is drawn.
                            TabRow(tabs.indexOfFirst { it.isSelected }, tabs, viewModel::selectTab)
                        }
                        ScreenForState(viewModel)
                    },
                )
            }
        },
    )
}

/**
 * Despite its name, it treats the string as an image model for Coil and draws it at 64 by 64 dp.
 * The empty loading slot draws nothing until the image arrives, and the null contentDescription
 * gives the image no accessibility label.
 */
@Composable
fun Title(title: String) {
    SubcomposeAsyncImage(
        modifier = Modifier.size(
            64.dp,
        ),
        model = title,
        contentDescription = null,
        loading = {},
    )
}

/**
 * Wraps the Material 3 TabRow with app colours and a custom indicator. selectedIndex is the result
 * of indexOfFirst from the caller, so it can be -1.
 */
@Composable
fun TabRow(
    selectedIndex: Int,
    tabs: List<TabItem2>,
    onSelect: (TabItem2) -> Unit,
) {
    TabRow(
        selectedTabIndex = selectedIndex,
        containerColor = AppColors.surface,
        contentColor = AppColors.content,
        indicator = { tabPositions ->
            if (selectedIndex in tabPositions.indices) {
                // Reached only for the index of a tab, so -1 (no tab selected) or an index at or
                // past the last tab draws no indicator instead of failing on the lookup.
                val currentTabPosition = tabPositions[selectedIndex]
                // tabIndicatorOffset sizes and moves the indicator to the selected tab's measured
                // position, so the accent bar sits under that tab.
                val indicatorModifier = Modifier.tabIndicatorOffset(currentTabPosition)
                TabRowDefaults.Indicator(
                    modifier = indicatorModifier,
                    height = ThemeLocals.currentDimensions.strokes.regular,
                    color = AppColors.accent,
                )
            }
        },
    ) {
        // A tab counts as selected when its position equals selectedIndex. A click passes the tab
        // item itself, not its index, to onSelect. TabsComposable returns a composable that is
        // invoked immediately to draw the label.
        tabs.forEachIndexed { i, tab ->
            val selected = i == selectedIndex
            Tab(
                selected = selected,
                onClick = { onSelect(tab) },
                text = { TabsComposable(tab, selectedIndex, i)() },
            )
        }
    }
}

/**
 * Shown for LoadState.Empty. It observes the LiveData from getItems() as Compose state, starting
 * from an empty list, so no rows appear until the first value arrives.
 */
@Composable
fun ScrollableDays(viewModel: StoreTabsViewModel) {
    val widgets = viewModel.getItems()
    val widgetItems by widgets.map { it }.observeAsState(emptyList())

    LazyColumn(
        modifier = Modifier
            .background(AppColors.surface)
            .paddingVertical(ThemeLocals.dimensionsLocal.current.containerSpacing.small),
        contentPadding = PaddingValues(
            bottom = LocalDimensions.current.elementSpacing.huge,
        ),
    ) {
        // Each widget draws itself through renderItem, and any UI action it emits is handed to
        // viewModel.register.
        items(widgetItems) { widget ->
            widget.renderItem(
                onUIAction = { action -> viewModel.register(action) },
            )
        }
    }
}
