package it.rallenex.rallenex.feature.widget.subscriptionbox

import navigation.NavigationHandler
import snapshot.StatePolicy
import subscriptionboxstate.SubscriptionBoxState
import androidx.lifecycle.ViewModel
import state.StateFactory

class SubscriptionBoxViewModel(
    val navigationHandler: NavigationHandler,
) : ViewModel() {
    /**
     * Box state starts from zero, and the UI reads it through this one observable holder.
     */
    val boxState = StateFactory.create(SubscriptionBoxState(0), StatePolicy.DEFAULT)
}
