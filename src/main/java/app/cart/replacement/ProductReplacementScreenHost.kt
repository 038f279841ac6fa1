/*
 * Shows the product replacement screen. It gets the view model from Hilt, consumes its pending
 * event on each composition, and reacts to that event. A Close event pops the back stack, and an
 * error-response failure is passed to applyBarTitle. The view model's state and callbacks then go
 * to ReplacementSheetScaffold.
 */
package app.cart.replacement

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.dynamictext.applyBarTitle
import app.architecture.ObserveWidgetActions
import app.architecture.ErrorResponseEvent
import androidx.compose.foundation.layout.PaddingValues
import app.dynamictext.toAnnotatedText
import app.helpers.EmptyValues

@Composable
fun ProductReplacementScreenHost(
    navController: NavController
) {
    val vm: ReplacementsSelectionViewModel = hiltViewModel()
    vm.ObserveWidgetActions()
    val event = vm.consumeEvent(vm.state.events)
    // Only a Close event leaves the screen; an error failure is handled while the screen stays.
    if (event == CartEvent.Close.INSTANCE) {
        navController.popBackStack()
    } else if (event is ErrorResponseEvent.ErrorResponseFailure) {
        event.applyBarTitle()
    }
    val state = vm.state
    // The sheet is visible only when loading is false. Null subtitle and skip texts fall back to
    // EmptyValues.EMPTY. The remembered SwitchAction uses branch 0, so onDismiss pops the back
    // stack, and it is rebuilt only when navController changes.
    ReplacementSheetScaffold(
        PaddingValues(),
        !state.loading,
        state.noReplacements,
        state.product,
        state.disclaimer,
        state.title.toAnnotatedText(),
        remember(navController) { SwitchAction(navController, 0) },
        state.subtitle ?: EmptyValues.EMPTY,
        { action -> vm.register(action) },
        state.replacements,
        state.skipButtonDescription ?: EmptyValues.EMPTY,
        vm::skipClicked,
        state.skipButton ?: EmptyValues.EMPTY,
    )
}
