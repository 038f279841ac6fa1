package app.dynamictext

import app.ui.alert.AlertView
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import architecture.Failure
import app.architecture.ScreenError

@Composable
fun ScreenError.applyBarStyle() {
    // If the composition local's current value is not an AlertView, nothing is shown or cleared.
    val alert = AndroidCompositionLocals_androidKt.b_5.current as? AlertView ?: return
    when (this) {
        ScreenError.HideScreenError -> alert.clearMessages()
        ScreenError.ShowScreenError -> alert.showRetry()
    }
}

@Composable
fun Failure.ErrorResponseFailure.applyBarTitle() {
    // The message is shown only when the local value is an AlertView.
    val alert = AndroidCompositionLocals_androidKt.b_5.current as? AlertView ?: return
    alert.showMessage(errorModel.message)
}
