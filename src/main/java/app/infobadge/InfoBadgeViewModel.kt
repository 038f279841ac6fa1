package app.infobadge

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import app.navigation2.AppNavigator

class InfoBadgeViewModel(
    val navigationHandler: AppNavigator
) : ViewModel() {
    /**
     * Only this class can replace the state, and Compose readers recompose when it changes.
     */
    var uiState by mutableStateOf(InfoBadgeUIState())
        private set
}
