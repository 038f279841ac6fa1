/*
 * A Hilt-injected view model that keeps the subscription box's observable UI state. It handles
 * clicks on dynamic strings by logging the label through DataConverters with the injected
 * navigator.
 */
package app.ui.content2

import app.navigation2.AppNavigator
import app.screendata.DataConverters
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SubscriptionBoxViewModel @Inject constructor(
    private val navigationHandler: AppNavigator,
) : ViewModel() {
    /**
     * This is backed by Compose state, so each assignment from SubscriptionBoxScreen triggers
     * recomposition of the composables that read it.
     */
    var uiState by mutableStateOf(SubscriptionBoxUIState())

    fun onDynamicStringClick(label: String, target: String) {
        DataConverters.logWithDefaults(navigationHandler, label)
    }
}
