package it.rallenex.rallenex.feature.widget.orderfeedback

import androidx.lifecycle.ViewModel
import feedbackui.FeedbackState
import navigation.NavigationHandler
import statefactory.mutableStateOf
import statepolicy.StatePolicies

class OrderFeedbackViewModel(private val navigationHandler: NavigationHandler) : ViewModel() {

    private val state = mutableStateOf(FeedbackState(), StatePolicies)

    /**
     * This exposes only the current value. Updates go through the private state.
     */
    val uiState: FeedbackState
        get() = state.value

}
