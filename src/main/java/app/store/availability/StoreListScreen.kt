/*
 * Shows the store list through the shared widget screen, using a Hilt view model that acts as both
 * data source and view model. The header observed from that view model supplies the app bar title
 * and the background colour. The title fades in as the grid scrolls through its first 300 dp.
 */
package app.store.availability

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.architecture.WidgetScreen
import app.dynamictext.buildAnnotatedString
import app.navigation2.BottomBarNavigation
import app.ui.alert.AlertView
import app.ui.colors.ColorConverter.parseColor
import app.ui.compose.AppIcon

@Composable
fun StoreListScreen(
    screenView: AlertView,
    navController: NavController,
    bottomBarNavigation: BottomBarNavigation,
) {
    val viewModel = hiltViewModel<StoreListCategoryViewModel>()
    val header by viewModel.getHeader().observeAsState()
    val maxScroll = 300.dp
    val listState = rememberLazyGridState()
    // Converts the 300 dp limit to pixels for the current density, because the grid reports its
    // scroll offset in pixels.
    val maxScrollPx = with(LocalDensity.current) { maxScroll.toPx() }
    // Title opacity grows with the scroll position of the list
    val titleAlpha = remember(maxScrollPx) {
        // Once the first item has scrolled away, the title is fully opaque; otherwise the alpha is
        // the offset over the limit. For example, at density 2 the limit is 600 px, and a 300 px
        // offset gives 0.5.
        derivedStateOf {
            if (listState.firstVisibleItemIndex > 0) 1f
            else (listState.firstVisibleItemScrollOffset / maxScrollPx).coerceIn(0f, 1f)
        }
    }
    val statusBarHeight = 0.dp

    // A missing header or colour passes white as the fallback; the app bar below makes the same
    // call.
    val bgColor = parseColor(header?.color, Color.White)

    WidgetScreen(
        bodyListState = listState,
        screenView = screenView,
        dataSource = viewModel,
        viewModel = viewModel,
        navController = navController,
        navigationHelper = bottomBarNavigation,
        fullScreenLoading = { StoreListPlaceholder() },
        topBar = {
            AppBar(
                header?.title?.let { it.buildAnnotatedString(contentAlpha = titleAlpha.value) },
                parseColor(header?.color, Color.White),
                { viewModel.onBackClick() },
                { },
                AppIcon.ICO_ARROW_LEFT_BOLD,
                PaddingValues(6.dp),
            )
        },
        statusBarColor = bgColor,
    )
}
