package app.storeheader

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel

/**
 * Holds the state of one store-header widget; StoreHeader rewrites it from the widget on every
 * composition.
 */
class StoreHeaderViewModel : ViewModel() {
    val state: MutableState<StoreHeaderUIState> = mutableStateOf(
        StoreHeaderUIState(
            style = null,
            background = Color.White,
            image = null,
            name = null,
            label = null,
            labelDescription = null,
            iconTint = Color.Unspecified,
        )
    )
}
