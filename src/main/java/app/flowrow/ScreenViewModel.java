/*
 * Holds a ScreenEventBus and a snapshot mutable state for the flow row UI. The state starts as
 * FlowRowWidgetUIState(0) under the default policy, and ScreenContent reads it on each run.
 */
package app.flowrow;

import app.ui.composables.ScreenEventBus;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.lifecycle.ViewModel;

import snapshot.Policies;
import state.StateFactory;

public final class ScreenViewModel extends ViewModel {
    public final ScreenEventBus store;
    public final ParcelableSnapshotMutableState uiState;

    public ScreenViewModel(ScreenEventBus scrollStore) {
        this.store = scrollStore;
        this.uiState = StateFactory.mutableStateOf(new FlowRowWidgetUIState(0), Policies.defaultPolicy);
    }
}
