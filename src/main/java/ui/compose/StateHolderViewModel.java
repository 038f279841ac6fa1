package ui.compose;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.lifecycle.ViewModel;

/**
 * ViewModel holding the item row UI state as a Compose snapshot state.
 */
public final class StateHolderViewModel extends ViewModel {

  /**
   * Kept here, so the state lives as long as this ViewModel.
   */
  public final ParcelableSnapshotMutableState state =
      l7.b_2.S(new ItemRowUIState(), Y.o0_2.c);

}
