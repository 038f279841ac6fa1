/*
 * Holds the feedback UI state as Compose snapshot state, so composables reading uiState recompose
 * when it is reassigned. It also holds the navigator that OpenStoreLink uses.
 */
package app.orderfeedback

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import app.navigation2.AppNavigator

class OrderFeedbackViewModel(
    val navigationHandler: AppNavigator,
) : ViewModel() {
    var uiState by mutableStateOf(OrderFeedbackUIState())
}
