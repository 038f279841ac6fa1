/*
 * Defines the two actions a store row can send: a tap carrying link and tracking, and a request
 * for the first available slot carrying the callback that writes the result.
 */
package app.product.compose

import androidx.compose.ui.graphics.Color
import app.architecture.UiAction
import it.rallenex.rallenex.data.model.Text
import it.rallenex.rallenex.data.model.Tracking

sealed interface StoreUiAction : UiAction {
    data class OnStoreClick(
        val link: String,
        val tracking: List<Tracking>?,
        val storeId: String?,
        val imageStore: String?,
        val imageColor: Color
    ) : StoreUiAction

    data class GetFirstAvailability(
        val storeId: String?,
        val linkFirstAvailability: String?,
        val availability: Text?,
        val onUIStateUpdate: StoreUiStateUpdater
    ) : StoreUiAction
}
