package app.horizontallist

import androidx.compose.runtime.MutableState
import app.action.OpenLinkAction
import app.action.TrackingAction
import app.action.UIAction
import app.util.takeIfNotBlank
import app.widget.WidgetUIState

// kind selects which of the shared lambda bodies runs
class UiStateAction(
    val onUIAction: (UIAction) -> Unit,
    val state: MutableState<*>,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                // Kind 0 requires the held state to be a HorizontalListUIState; any other type
                // throws.
                val promoUIState = state.value as HorizontalListUIState
                // Trackings, when present, are sent before the link opens. A null or blank
                // actionUrl opens nothing.
                promoUIState.trackings?.let { onUIAction(TrackingAction(it)) }
                val parsedLink = (state.value as HorizontalListUIState).actionUrl?.takeIfNotBlank()
                if (parsedLink != null) onUIAction(OpenLinkAction(parsedLink))
                Unit
            }
            else -> {
                (state.value as WidgetUIState).sendTrackings(onUIAction)
                (state.value as WidgetUIState).openLink(onUIAction)
                Unit
            }
        }
}
