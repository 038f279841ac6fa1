package app.ads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.feature.actions.GenericDialogAction
import app.feature.actions.GenericDialogViewModel
import app.search.showDialogFromState
import it.rallenex.rallenex.feature.root.RootViewModel

/**
 * The generic dialog route, on its own: the dialog of the route's arguments, whose confirm button
 * hands the dialog's action to the root view model; both buttons close it.
 */
object WidgetDialogScreen {

    @JvmStatic
    @Composable
    fun WidgetDialog(
        widgetScreenActionDelegate: RootViewModel,
        navController: NavController
    ) {
        val viewModel: GenericDialogViewModel = hiltViewModel()
        val dialogData = viewModel.argsState.value
        if (dialogData != null) {
            // The action is rebuilt only when one of the three keys changes. While the args
            // are null, nothing is shown.
            val action = remember(widgetScreenActionDelegate, dialogData, navController) {
                GenericDialogAction(widgetScreenActionDelegate, dialogData, navController)
            }
            val dismissCallback = remember(navController) { { navController.popBackStack(); Unit } }
            showDialogFromState(
                dialogData.genericAlertDialog,
                { action.invoke() },
                { dismissCallback.invoke() }
            )
        }
    }
}
