/*
 * Click handler that reads the MutableState each time it is invoked, so it sees the most recently
 * stored value.
 */
package app.horizontallist

import androidx.compose.runtime.MutableState
import app.architecture.BaseViewState
import app.architecture.OnLinkClick
import app.architecture.SendEvents
import app.architecture.UiAction

// kind selects which of the shared lambda bodies runs
class UiStateAction(
    val onUIAction: (UiAction) -> Unit,
    val state: MutableState<*>,
    val kind: Int
) : () -> Any? {

    /**
     * Kind 0 needs a HorizontalListUIState: its tracking, when present, goes out as SendEvents
     * before any non-blank actionLink becomes OnLinkClick. Other kinds need a BaseViewState and
     * emit the banner click before navigation.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val promoUIState = state.value as HorizontalListUIState
                promoUIState.tracking?.let { onUIAction(SendEvents(it)) }
                val parsedLink = (state.value as HorizontalListUIState).actionLink?.takeIf { it.isNotBlank() }
                if (parsedLink != null) onUIAction(OnLinkClick(parsedLink))
                Unit
            }
            else -> {
                (state.value as BaseViewState).emitBannerClick(onUIAction)
                (state.value as BaseViewState).emitNavigation(onUIAction)
                Unit
            }
        }
}
