package app.flowrow

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.ui.composables.ScreenEventBus

class ScreenViewModel(val store: ScreenEventBus) : ViewModel() {
    /**
     * The screen starts from FlowRowWidgetUIState(); ScreenContent reads this value on every
     * composition it runs.
     */
    val uiState: MutableState<FlowRowWidgetUIState> = mutableStateOf(FlowRowWidgetUIState())
}
