/*
 * Keeps the consent screen's state and passes tapped link targets to the injected AppNavigator's
 * logWithDefaults.
 */
package consent.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import app.navigation2.AppNavigator
import app.screendata.logWithDefaults
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ConsentViewModel @Inject constructor(val navigationHandler: AppNavigator) :
    ViewModel() {

    /**
     * Backed by Compose state, so replacing it with a new copy recomposes any composable that read
     * it.
     */
    var uiState by mutableStateOf(ConsentUIState())

    // Only the link target is used; the second value is ignored.
    fun onLinkClick(url: String, label: String) {
        navigationHandler.logWithDefaults(url)
    }
}
