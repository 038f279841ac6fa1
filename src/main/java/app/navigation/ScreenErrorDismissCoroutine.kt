/*
 * Clears screens on the navigation scope's I/O dispatcher. Only after that finishes does it post a
 * one-shot error event to the view model.
 */
package app.navigation

import app.bridge3.ClearScreensAction
import app.resource.Event
import it.rallenex.rallenex.feature.root.RooActivityViewModel
import kotlinx.coroutines.withContext

internal class ScreenErrorDismissCoroutine(private val viewModel: RooActivityViewModel) {

    suspend operator fun invoke() {
        with(viewModel.navigationScope) {
            withContext(ioDispatcher) {
                ClearScreensAction(this@with).invoke()
            }
        }
        viewModel.screenErrorState.value = Event(true)
    }
}
