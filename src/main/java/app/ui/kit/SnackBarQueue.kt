package app.ui.kit

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.SnackbarVisuals

/**
 * A queue of snackbar messages for one snackbar host: messages are shown one after the other, and
 * [enqueue] returns once its message has gone, telling how it ended.
 */
class SnackBarQueue {

    /** The host state the screen's SnackbarHost draws. */
    val hostState = SnackbarHostState()

    /** Shows [visuals] after the messages queued before it; returns how the user left it. */
    suspend fun enqueue(visuals: SnackbarVisuals): SnackbarResult = hostState.showSnackbar(visuals)

    /** One queued message. */
    data class Visuals(
        override val message: String,
        override val actionLabel: String? = null,
        override val withDismissAction: Boolean = false,
        override val duration: SnackbarDuration = SnackbarDuration.Short,
    ) : SnackbarVisuals
}
