package app.navigation3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.barcodesearch.BarcodeSearchResultViewModel
import app.barcodesearch.CartItemContent
import app.fixtures.ComponentFixtures
import androidx.compose.foundation.layout.ColumnScope
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.WidgetArgs
import app.ui.compose.SheetContainer
import it.rallenex.rallenex.data.model.CartItem
import kotlinx.coroutines.flow.update

fun cartItemBottomSheetContent(
    navController: NavController,
): @Composable ColumnScope.(NavBackStackEntry) -> Unit = { navBackStackEntry ->
    val argsString = navBackStackEntry.arguments?.getString("widgetArgs")
    val widget = argsString?.let { WidgetArgs.navType.parseValue(it) }
    if (widget != null) {
        // A decoded widget that is not a CartItem is handled the same as missing arguments.
        if (widget is CartItem) {
            // The view model comes from the current ViewModelStoreOwner. The update below runs on
            // every recomposition, reapplying the passed item each time.
            val viewModel: BarcodeSearchResultViewModel = hiltViewModel()
            // Puts the passed item, marked as selected, into the view model state
            viewModel.uiStateFlow.update { state ->
                state.copy(cartItem = widget.copy(isSelected = true))
            }
            // ComponentFixtures.cartItem is only the initial value, shown until cartItemFlow
            // emits.
            val cartItem by viewModel.cartItemFlow.collectAsStateWithLifecycle(ComponentFixtures.cartItem)
            // Events start as an empty list until eventsFlow emits.
            val events by viewModel.eventsFlow.collectAsStateWithLifecycle(emptyList())
            SheetContainer(navController = navController) {
                CartItemContent(viewModel, events, cartItem)
            }
            BarcodeSearchResultViewModel()
        } else {
            navController.popBackStack()
        }
    } else {
        navController.popBackStack()
    }
}
