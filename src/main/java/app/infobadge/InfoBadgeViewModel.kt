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
     * The badge composable replaces the state from its widget; Compose readers recompose when it
     * changes.
     */
    var uiState by mutableStateOf(InfoBadgeUIState())

    /** Opens the badge's link. */
    fun navigateTo(url: String) {
        navigationHandler.navigateWithArgs(url)
    }
}
