/*
 * Keeps one AreaNotCoveredUiState in a Compose snapshot state and reads an optional "postalCode"
 * string from the saved state. At construction it calls observeLoading first, then passes a new
 * AreaNotCoveredLoadJob bound to this view model to g_2.d. The base class reads and writes the
 * state through value, and updateLoading and updateItems return changed copies rather than
 * mutating it.
 */
package it.rallenex.rallenex.feature.address.areanotcovered

import R.l1_2
import Ze.I_2
import Ze.g_2
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.lifecycle.SavedStateHandle
import areanotcoveredui.AreaNotCoveredLoadJob
import areanotcoveredui.AreaNotCoveredUiState
import base.ComposeStateViewModel
import base.UiState
import delegate.UiEventsDelegate
import app.navigation2.NavigationHandler
import t5.h6_2

class AreaNotCoveredViewModel(
    val eventsDelegate: UiEventsDelegate,
    val navigationHandler: NavigationHandler,
    savedStateHandle: SavedStateHandle,
) : ComposeStateViewModel(eventsDelegate) {

    val postalCode: String? = savedStateHandle.get<String>("postalCode")

    val screenState: ParcelableSnapshotMutableState<AreaNotCoveredUiState> =
        h6_2.r(AreaNotCoveredUiState(0), l1_2.a)

    override var value: UiState
        get() = screenState.value
        set(value) {
            // The cast means that assigning any UiState other than AreaNotCoveredUiState throws
            // ClassCastException instead of being stored.
            screenState.value = value as AreaNotCoveredUiState
        }

    init {
        observeLoading()
        g_2.d(I_2.r(this), null, null, AreaNotCoveredLoadJob(this, null), 3)
    }

    override fun updateLoading(state: UiState, loading: Boolean): UiState {
        return (state as AreaNotCoveredUiState).copy(loading = loading)
    }

    override fun updateItems(state: UiState, list: ArrayList<*>): UiState {
        return (state as AreaNotCoveredUiState).copy(items = list)
    }
}
