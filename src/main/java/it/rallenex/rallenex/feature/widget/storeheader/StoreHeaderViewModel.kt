/*
 * Holds a store header's display state as one observable StoreHeaderState, seeded with the primary
 * and secondary header alignments and otherwise null fields.
 */
package it.rallenex.rallenex.feature.widget.storeheader

import theme.WidgetAlignment
import androidx.compose.runtime.structuralEqualityPolicy
import storeheaderstate.StoreHeaderState
import androidx.lifecycle.ViewModel
import androidx.compose.runtime.mutableStateOf

class StoreHeaderViewModel : ViewModel() {
    val headerState = mutableStateOf(
        StoreHeaderState(null, WidgetAlignment.headerPrimary, null, null, null, null, WidgetAlignment.headerSecondary),
        structuralEqualityPolicy()
    )
}
