/*
 * Wraps a shared MutableState as a no-argument function that, when called, reads the state's
 * current value, casts it by mode and forwards data from it to callback. Mode 0 sends the text of
 * a TextFieldValue, mode 1 delegates to an OfferUIState, and every other mode builds a
 * StoreUiAction.OnStoreClick.
 */
package app.search

import app.product.compose.StoreUiAction
import app.product.compose.StoreUiState
import app.offers.OfferUIState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

// Runs the action selected by mode against the current value of the state.
internal class ActionRunner(
    private val callback: (Any?) -> Unit,
    private val state: MutableState<*>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // The value is read on each call rather than at construction, so the latest state
                // is used; a value of another type makes the cast throw.
                val current = state.value as TextFieldValue
                callback(current.text)
            }

            1 -> {
                val current = state.value as OfferUIState
                // Both emit calls get the same callback, banner click first and navigation second.
                current.emitBannerClick(callback)
                (state.value as OfferUIState).emitNavigation(callback)
            }

            else -> {
                val current = (state.value as StoreUiState)
                callback(
                    StoreUiAction.OnStoreClick(
                        current.link,
                        current.tracking,
                        current.storeId,
                        current.imageStore,
                        current.imageColor
                    )
                )
            }
        }
    }
}
