package it.rallenex.rallenex.feature.widget.storeheader

import theme.WidgetAlignment
import snapshot.StatePolicy
import storeheaderstate.StoreHeaderState
import androidx.lifecycle.ViewModel
import state.StateFactory

/**
 * Header state starts with every content field null. Only the two alignments get defaults.
 */
class StoreHeaderViewModel : ViewModel() {
    val headerState = StateFactory.create(
        StoreHeaderState(null, WidgetAlignment.headerPrimary, null, null, null, null, WidgetAlignment.headerSecondary),
        StatePolicy.DEFAULT
    )
}
