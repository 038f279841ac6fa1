/*
 * Builds the bottom sheet for a cart item passed as a widgetArgs string argument. A parsed
 * CartItem is written into a Hilt view model's state, and the sheet then mirrors the view model's
 * item and event flows into remembered state for CartItemContent. A missing, unparsable or
 * non-CartItem argument pops the back stack instead.
 */
package app.navigation3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.barcodesearch.BarcodeSearchResultViewModel
import app.barcodesearch.CartItemContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.architecture.ScreenEvent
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
        // Only CartItem widgets are shown; any other parsed WidgetArgs value closes the sheet
        // through the else branch.
        if (widget is CartItem) {
            // The view model is obtained through Hilt from the composition's current
            // ViewModelStoreOwner.
            val viewModel: BarcodeSearchResultViewModel = hiltViewModel()
            // Puts the passed item, marked as selected, into the view model state
            viewModel.state.update { state ->
                state.copy(cartItem = widget.copy(isSearchSuggestion = true))
            }
            // The passed item is shown until cartItemFlow emits; events start empty.
            val cartItem = remember { mutableStateOf<CartItem?>(widget) }
            val events = remember { mutableStateOf<List<ScreenEvent>>(emptyList()) }
            // Both collectors are keyed on the view model, so they start once, restart only if a
            // different instance is returned, and stop when this content leaves composition.
            LaunchedEffect(viewModel) { viewModel.cartItemFlow.collect { cartItem.value = it } }
            LaunchedEffect(viewModel) { viewModel.events.collect { events.value = it } }
            SheetContainer(navController = navController) {
                // The sheet's close event dismisses it.
                CartItemContent(viewModel, events, { navController.popBackStack() }, cartItem)
            }
        } else {
            navController.popBackStack()
        }
    } else {
        // Reached when the widgetArgs key is absent or parseValue yields null.
        navController.popBackStack()
    }
}
