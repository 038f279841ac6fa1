/*
 * Keeps progress state and expand and loading flags for a PeldaRio widget, and builds string cache
 * keys from a PeldaRio model.
 */
package it.rallenex.rallenex.feature.widget.peldario

import app.navigation2.NavigationHandler
import progress.ProgressState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.ViewModel
import dispatch.Dispatcher
import cart.CartUpdater
import cart.CartViewModel
import it.rallenex.rallenex.data.model.PeldaRio

class PeldaRioViewModel(
    val navigationHandler: NavigationHandler,
    val cartViewModel: CartViewModel,
    val cartUpdate: CartUpdater,
    val dispatcher: Dispatcher

) : ViewModel() {


    private val progressState = mutableStateOf(ProgressState(), structuralEqualityPolicy())

    /**
     * A companion field, so one slot is shared by every instance.
     */
    companion object {
        var instance: PeldaRioViewModel? = null
    }


    /**
     * Plain flags, not Compose state, so changing them triggers no recomposition.
     */
    var isExpanded = false

    var isLoading = false



    fun getProgressState(): ProgressState = progressState.value



    object PeldaRioKeys {
        /**
         * Joins id, brandId, campaignId, type, the first title component's value, currentValue,
         * targetValue and status with underscores; null values, including a missing or empty
         * titleComponents list, appear as the text null.
         */
        fun buildCacheKey(peldaRio: PeldaRio): String {
            val firstComponentValue = peldaRio.titleComponents?.firstOrNull()?.value
            return buildString {
                append(peldaRio.id)
                append("_")
                append(peldaRio.brandId)
                append("_")
                append(peldaRio.campaignId)
                append("_")
                append(peldaRio.type)
                append("_")
                append(firstComponentValue)
                append("_")
                append(peldaRio.currentValue)
                append("_")
                append(peldaRio.targetValue)
                append("_")
                append(peldaRio.status)
            }
        }
    }
}
