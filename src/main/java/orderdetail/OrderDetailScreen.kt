/*
 * Shows the order detail screen by handing a Hilt-provided OrderDetailViewModel and the navigation
 * objects to WidgetScreen, and adds bottom content. That content is the header's help text, tinted
 * with the accent color, which calls onHeaderBarClicked when tapped, followed by a spacer.
 */
package orderdetail

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.architecture.WidgetScreen
import app.dynamictext.toAnnotatedText
import androidx.compose.runtime.livedata.observeAsState
import app.navigation2.BottomBarNavigation
import app.search.spacerHeightG as BottomSpacer
import app.search.StyledTextField
import app.ui.theme.AppTypography
import app.theme.ColorDefaults
import app.ui.alert.AlertView

@Composable
fun OrderDetailScreen(
    screenView: AlertView,
    navController: NavController,
    topBarNavigation: BottomBarNavigation?
) {
    val viewModel = hiltViewModel<OrderDetailViewModel>()
    // Stays null until the tracker's header LiveData emits, and the safe-call chain then passes
    // null text; once a header arrives, the text recomposes.
    val header = viewModel.tracker.header.observeAsState()
    WidgetScreen(
        screenView = screenView,
        viewModel = viewModel,
        navController = navController,
        navigationHelper = topBarNavigation,
        bottomContent = {
                StyledTextField(
                    modifier = Modifier.clickable(onClick = viewModel::onHeaderBarClicked),
                    text = header.value?.help?.text?.toAnnotatedText(),
                    style = AppTypography.body.regular.copy(color = ColorDefaults.accent)
                )
                BottomSpacer()
        }
    )
}
