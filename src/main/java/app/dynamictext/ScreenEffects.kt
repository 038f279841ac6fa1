/*
 * Drives an AlertView host from screen-error states. These do nothing when the composition's
 * context is not an AlertView.
 */
package app.dynamictext

import app.ui.alert.AlertView
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.architecture.ErrorResponseEvent
import app.architecture.ScreenError

@Composable
fun ScreenError.applyBarStyle() {
    val alert = LocalContext.current as? AlertView ?: return
    // HideScreenError clears the messages and ShowScreenError shows the retry state.
    when (this) {
        is ScreenError.HideScreenError -> alert.clearMessages()
        is ScreenError.ShowScreenError -> alert.showRetry()
    }
}

@Composable
fun ErrorResponseEvent.ErrorResponseFailure.applyBarTitle() {
    val alert = LocalContext.current as? AlertView ?: return
    alert.showMessage(errorModel.error)
}
