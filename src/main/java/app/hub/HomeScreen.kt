/*
 * Builds the hub home screen: a colored header bar with a menu button, a logo and an address pill,
 * above a scrollable row of tabs. HomeScreen gets the hub view model through Hilt, calls its
 * onStart at each ON_START, and hands it to BaseScreen as both view model and event handler. All
 * visible data is read from viewModel.state: the header drives TopBar and the background color,
 * and tabs with selectedTabIndex drive TabRow. Taps flow back as callbacks: menu and address taps
 * call navigateTo with an event string, and tab taps call selectTab with the index, value and
 * link.
 */
package app.hub

import app.ui.alert.AlertView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import app.ui.icons.DynamicIconFactory.create as iconImage
import app.ui.padding.paddingVertical as verticalPadding
import app.ui.compose.AppIcon
import it.rallenex.rallenex.data.model.TabItem
import app.ui.colors.AppColors
import app.ui.theme.Color2 as TintColor
import app.navigation2.BottomBarNavigation
import app.ui.theme.LocalDimensions
import app.theme.AppTheme
import app.ui.padding.paddingHorizontal as horizontalPadding
import app.dynamictext.buildAnnotatedString

// === Composables ===

@Composable
fun HomeScreen(
    screenView: AlertView,
    navController: NavController,
    bottomSheet: BottomBarNavigation?,
) {
    // The same instance supplies the state read below and receives every callback, so reads and
    // events go to one object.
    val viewModel: HubViewModel = hiltViewModel()
    // Fires on every ON_START, so coming back from another screen or from the background calls
    // onStart again, not only the first time the screen is composed.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        viewModel.onStart()
    }
    // The top bar, bottom bar and overlay slots are left empty, and the header and tabs go into
    // the content slot instead. When the header is null the background falls back to the default
    // color.
    BaseScreen(
        contentPadding = PaddingValues(bottom = LocalDimensions.current.padding.large),
        screenView = screenView,
        viewModel = viewModel,
        eventHandler = viewModel,
        navController = navController,
        bottomSheet = bottomSheet,
        backgroundColor = viewModel.state.header?.color ?: AppColors.defaultBackground,
        topBar = {},
        bottomBar = {},
        overlay = {},
        content = {
            Column {
                // While the state has no header, TopBar draws nothing and only the tabs can show.
                TopBar(
                    header = viewModel.state.header,
                    onMenuClick = viewModel::navigateTo,
                    onAddressClick = viewModel::navigateTo,
                )
                // Uses the same color expression as the screen background, so the tab strip joins
                // the header with no visible seam.
                TabRow(
                    backgroundColor = viewModel.state.header?.color ?: AppColors.defaultBackground,
                    selectedTabIndex = viewModel.state.selectedTabIndex,
                    cards = viewModel.state.tabs,
                    onTabSelected = viewModel::selectTab,
                )
            }
        },
    )
}

/**
 * Both callbacks receive the event string that clickableEvent passes for the matching header link.
 * HomeScreen routes both of them to navigateTo.
 */
@Composable
internal fun TopBar(
    header: HubHeaderState?,
    onMenuClick: (String) -> Unit,
    onAddressClick: (String) -> Unit,
) {
    if (header == null) return
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(color = header.color, shape = RectangleShape)
            .padding(
                top = LocalDimensions.current.padding.small,
                bottom = LocalDimensions.current.padding.medium,
                start = LocalDimensions.current.padding.medium,
                end = LocalDimensions.current.padding.medium,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the first lambda argument, the event, is forwarded. The second argument is ignored.
        AppImage(
            modifier = Modifier.clickableEvent(header.menuLink) { event, _ -> onMenuClick(event) },
            image = iconImage(AppIcon.ICO_MENU, TintColor.WHITE),
        )
        HorizontalSpacerSmall()
        // A fixed 30dp height with FillHeight scales the logo to that height, and its width
        // follows from its aspect ratio.
        AppImage(
            modifier = Modifier.height(30.dp),
            image = header.logo,
            contentScale = ContentScale.FillHeight,
        )
        HorizontalSpacerMedium()
        // This weighted spacer takes the leftover width, which pushes the address pill to the end
        // of the row.
        Spacer(
            modifier = Modifier.weight(1f, fill = true),
        )
        // Address pill, opens the address event on click
        Row(
            modifier = Modifier
                .background(
                    color = AppColors.pillBackground,
                    shape = RoundedCornerShape(100),
                )
                .padding(
                    vertical = LocalDimensions.current.spacing.medium,
                    horizontal = LocalDimensions.current.spacing.large,
                )
                .clickableEvent(header.addressLink) { event, _ -> onAddressClick(event) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A weight with fill = false lets the text shrink when space is short, so the icon
            // after it stays visible. A null address is shown as empty text.
            Text(
                modifier = Modifier.weight(1f, fill = false),
                text = header.selectedAddress ?: AnnotatedString(""),
                style = AppTheme.typography.body.regular.copy(color = AppColors.content),
            )
            HorizontalSpacerSmall()
            AppImage(
                modifier = Modifier.size(AppTheme.sizes.icon.small),
                image = header.addressIcon,
            )
        }
    }
}

@Composable
internal fun TabRow(
    backgroundColor: Color,
    selectedTabIndex: Int,
    cards: List<TabItem>,
    onTabSelected: (Int, String?, String?) -> Unit,
) {
    // With no cards there would be no tab position for the indicator's
    // tabPositions[selectedTabIndex] lookup, so nothing is drawn.
    if (cards.isEmpty()) return
    // selectedTabIndex must be a valid index into cards. For example, with three cards and index
    // 1, the 2dp bar sits under the second tab, inset by medium spacing on each side. An empty
    // divider lambda means no line is drawn under the row.
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = Modifier
            .background(
                color = backgroundColor,
                shape = RectangleShape,
            )
            .verticalPadding(LocalDimensions.current.spacing.small),
        backgroundColor = backgroundColor,
        edgePadding = LocalDimensions.current.spacing.medium,
        indicator = { tabPositions ->
            Box(
                modifier = Modifier
                    .tabIndicatorOffset(tabPositions[selectedTabIndex])
                    .horizontalPadding(dimensions.spacing.medium)
                    .fillMaxWidth(1f)
                    .height(2.dp)
                    .background(color = AppColors.content, shape = RoundedCornerShape(100)),
            )
        },
        divider = {},
    ) {
        // The index, the card's value (the hub tab to load) and its link (opened when the tab has
        // no hub of its own) go to the view model.
        cards.forEachIndexed { index, card ->
            Tab(
                selected = index == selectedTabIndex,
                onClick = {
                    onTabSelected(index, card.value, card.link)
                },
                modifier = Modifier.horizontalPadding(dimensions.spacing.medium),
                text = {
                    Text(
                        text = card.title.buildAnnotatedString(AppColors.content),
                    )
                },
                icon = {
                    if (index == selectedTabIndex) {
                        // Only the selected tab shows its icon. The other tabs show just their
                        // title.
                        AppImage(image = card.selectedIcon)
                    }
                },
                selectedContentColor = AppColors.content,
            )
        }
    }
}
