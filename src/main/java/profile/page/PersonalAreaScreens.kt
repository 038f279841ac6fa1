/*
 * Builds the personal-area screen on top of WidgetScreenAB and picks between a plain widget screen
 * and a variant with its own top bar. PersonalAreaRoute gets the view model from Hilt, refreshes
 * it on each resume and hands three specific links to PersonalAreaContent. That variant observes
 * the header and item LiveData of the view model's screen delegate. It shows TopBar once either
 * one has content and fades the title in after the list scrolls. HeaderSection draws the header
 * title as a centered block of fixed height and draws nothing when there is no header.
 */
package profile.page

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.map
import androidx.navigation.NavController
import app.architecture.WidgetScreen as WidgetScreenAB
import app.dynamictext.buildAnnotatedStringWithFallback
import app.dynamictext.buildAnnotatedString as toAnnotatedTitle
import app.navigation2.BottomBarNavigation
import androidx.compose.ui.text.TextStyle
import app.search.StyledTextField as AppText
import app.support.SupportWidget
import app.ui.alert.AlertView
import app.ui.theme.Color2 as AppColorName
import app.ui.colors.AppColors
import app.ui.compose.AppIcon
import app.ui.padding.paddingHorizontal as horizontalPadding
import app.ui.padding.paddingStart as startPadding
import app.ui.theme.LocalDimensions
import app.ui.theme.AppTypography
import it.rallenex.rallenex.data.model.Header

val headerHeight = 68.dp
/**
 * The list's bottom padding is the header height plus 16dp, so 68 + 16 = 84dp.
 */
val contentPadding = headerHeight + 16.dp

@Composable
fun PersonalAreaContent(
    viewModel: PersonalAreaPageViewModel,
    screenView: AlertView,
    navController: NavController,
    bottomBarNavigation: BottomBarNavigation?
) {
    val screenDelegate = viewModel.screenDataViewModelDelegate
    // Stays null until the delegate's header LiveData emits, so the title and the top-bar check
    // both start from "no header".
    val header by screenDelegate.getHeader().observeAsState()
    // The bar shows when a header exists or the item list is non-empty. For example, a null header
    // with an empty or null list gives false, and a single item gives true. The value is false
    // until the mapped LiveData emits.
    val showTopBar = screenDelegate.getItems().map { productList ->
        header != null || !productList.isNullOrEmpty()
    }.observeAsState(false).value
    val listState = rememberLazyGridState()
    // Title visibility follows the scroll position of the widget list
    val titleAlpha by remember {
        // Alpha is 0 while the first grid item is still the first visible one, index 0. It becomes
        // 1 once index 1 or later is at the top, so the title appears only after scrolling.
        // derivedStateOf recomposes only when that 0/1 result flips, not on every scroll offset.
        derivedStateOf { if (listState.firstVisibleItemIndex > 0) 1f else 0f }
    }
    // toolbarHeight is 0dp and the topBar lambda emits nothing when showTopBar is false, so the
    // screen has no bar space until content arrives.
    WidgetScreenAB(
        bodyListState = listState,
        contentListPadding = PaddingValues(bottom = contentPadding),
        screenView = screenView,
        viewModel = viewModel,
        navController = navController,
        navigationHelper = bottomBarNavigation,
        floatingActionButton = { SupportWidget(viewModel = viewModel) },
        onNavigate = viewModel::onResume,
        topBar = {
            if (showTopBar) TopBar(
                title = header?.title?.toAnnotatedTitle(contentAlpha = titleAlpha),
                actionBack = { viewModel.onBackPressed() }
            )
        },
        toolbarHeight = 0.dp
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    title: AnnotatedString?,
    backgroundColor: Color = AppColors.TopBarBackground,
    actionBack: () -> Unit,
    icon: AppIcon = AppIcon.ICO_ARROW_LEFT_BOLD,
    padding: PaddingValues = PaddingValues(LocalDimensions.current.containerSpacing.regular)
) {
    // One 40dp size is used both for the back icon's box and for the title's end padding. The
    // title box is inset on the right by about the width the icon takes on the left, which keeps
    // the title centered across the bar.
    val size = 40.dp
    TopAppBar(
        title = {
            if (title != null) {
                Box(
                    modifier = Modifier.fillMaxSize().padding(
                        end = size + LocalDimensions.current.elementSpacing.small
                    ),
                    contentAlignment = Alignment.Center
                ) {
                    AppText(text = title, style = TextStyle(color = AppColors.TopBarContent))
                }
            }
        },
        modifier = Modifier.height(52.dp),
        navigationIcon = {
            Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
                // The modifier order matters here. Size and clickable come before the inner
                // padding, so the whole 40dp box reacts to taps while the glyph is drawn inset by
                // the padding.
                AppIcon(
                    Modifier
                        .startPadding(LocalDimensions.current.elementSpacing.small)
                        .size(size)
                        .clickable { actionBack() }
                        .padding(padding),
                    icon,
                    AppColors.TopBarContent
                )
            }
        },
        windowInsets = WindowInsets(top = 0.dp, bottom = 0.dp),
        colors = TopAppBarDefaults.topAppBarColors(containerColor = backgroundColor)
    )
}

@Composable
fun HeaderSection(header: Header?) {
    // Without a header, nothing is emitted, not even the 68dp box.
    if (header == null) return
    Box(
        modifier = Modifier
            .height(headerHeight)
            .horizontalPadding(LocalDimensions.current.containerSpacing.divider)
    ) {
        AppText(
            modifier = Modifier.align(Alignment.Center),
            text = header.title?.buildAnnotatedStringWithFallback(AppColorName.BLACK_100),
            style = AppTypography.Title.medium
        )
    }
}

@Composable
fun PersonalAreaRoute(
    screenView: AlertView,
    navController: NavController,
    bottomBarNavigation: BottomBarNavigation?
) {
    val viewModel: PersonalAreaPageViewModel = hiltViewModel()
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // Runs on every ON_RESUME, including returning to this screen. Whether a reload happens is
        // left to refreshIfNeeded.
        viewModel.refreshIfNeeded()
    }
    val args = viewModel.args
    // Only these three exact link strings get the top-bar variant. Any other link uses the default
    // WidgetScreenAB layout without the custom list state or padding.
    val isPageWithHelp = args.link == "profile/help" || args.link == "profile/legal" || args.link == "profile/personal-information"
    if (isPageWithHelp) {
        PersonalAreaContent(viewModel, screenView, navController, bottomBarNavigation)
    } else {
        WidgetScreenAB(
            screenView = screenView,
            viewModel = viewModel,
            navController = navController,
            navigationHelper = bottomBarNavigation,
            floatingActionButton = { SupportWidget(viewModel = viewModel) },
            onNavigate = viewModel::onResume
        )
    }
}
