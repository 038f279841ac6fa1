/*
 * Keeps one Compose-observable FeedbackState, built from its defaults, and exposes its current
 * value read-only through uiState; reassigning an equal value notifies nobody.
 */
package it.rallenex.rallenex.feature.widget.orderfeedback

import androidx.lifecycle.ViewModel
import feedbackui.FeedbackState
import app.navigation2.NavigationHandler
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

class OrderFeedbackViewModel(private val navigationHandler: NavigationHandler) : ViewModel() {

    private val state = mutableStateOf(FeedbackState(), structuralEqualityPolicy())

    val uiState: FeedbackState
        get() = state.value

}
