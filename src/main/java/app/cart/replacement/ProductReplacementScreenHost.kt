package app.cart.replacement

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.dynamictext.applyBarTitle
import app.events.observeActions
import app.architecture.ErrorResponseEvent
import app.replacementscreen.ReplacementScreen

@Composable
fun ProductReplacementScreenHost(
    navController: NavController
) {
    val vm: ProductReplacementViewModel = hiltViewModel()
    observeActions(vm)
    // The pending event is handled before rendering. Close leaves the screen, and a failure only
    // updates the bar title.
    val event = vm.consumeEvent(vm.getState().events)
    if (event == ReplacementEvent.Close) {
        navController.popBackStack()
    } else if (event is ErrorResponseEvent.ErrorResponseFailure) {
        applyBarTitle(event)
    }
    // State is read again here, after the event has been handled.
    val state = vm.getState()
    // remember keeps one SwitchAction per NavController across recompositions.
    ReplacementScreen(
        false,
        state.screenTitle,
        state.cartItem,
        state.disclaimer,
        state.replacements,
        state.emptyProductList,
        state.footerText,
        state.confirmText,
        state.skipText,
        null,
        vm::searchClicked,
        vm::skipClicked,
        remember(navController) { SwitchAction(navController, 0) },
        { action -> vm.onUiAction(action) }
    )
}
