package ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;

/**
 * ViewModel holding the item row UI state as a Compose snapshot state.
 */
public final class StateHolderViewModel extends ViewModel {

  /**
   * Kept here, so the state lives as long as this ViewModel.
   */
  public final MutableState<ItemRowUIState> state =
      SnapshotStateKt.mutableStateOf(ItemRowUIState.empty(), SnapshotStateKt.structuralEqualityPolicy());

}
