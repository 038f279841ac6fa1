/*
 * Keeps a subscription box's state in one observable SubscriptionBoxState, starting from
 * SubscriptionBoxState(0), and holds a navigation handler for the widget.
 */
package it.rallenex.rallenex.feature.widget.subscriptionbox

import app.navigation2.NavigationHandler
import androidx.compose.runtime.structuralEqualityPolicy
import subscriptionboxstate.SubscriptionBoxState
import androidx.lifecycle.ViewModel
import androidx.compose.runtime.mutableStateOf

class SubscriptionBoxViewModel(
    val navigationHandler: NavigationHandler,
) : ViewModel() {
    val boxState = mutableStateOf(SubscriptionBoxState(0), structuralEqualityPolicy())
}
