/*
 * A ViewModel for changing the payment method that builds on BaseViewModel with a MutableStateFlow
 * starting from an empty PaymentState. The RequestDelegate is kept as a field and is also handed
 * to the base class as its navigation. Every card and method action is constructed with the same
 * state, so they all read and update one shared holder. applyItems and applyLoading return
 * modified copies for the base class to publish. Loading payment methods is launched when the
 * ViewModel is created.
 */
package it.rallenex.rallenex.feature.plus.changepayment

import navhandler.NavigationHandler
import payment.AddCardAction
import payment.ConfirmAction
import payment.DismissAction
import payment.PaymentState
import payment.RemoveCardAction
import payment.RetryAction
import payment.SelectCardAction
import payment.SelectMethodAction
import tracking.TrackingService
import dispatch.Dispatcher
import analytics.Analytics
import analytics.DefaultAnalytics
import paymentservice.DefaultPaymentService
import paymentservice.PaymentService
import providers.ResourcesProvider
import base.BaseViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import navargs.commonArgs
import navigator.RequestDelegate
import java.util.ArrayList

class PlusChangePaymentViewModel(
    paymentService: DefaultPaymentService,
    private val navigator: RequestDelegate,
    analytics: DefaultAnalytics,
    private val navigationHandler: NavigationHandler,
    private val resources: ResourcesProvider,
    private val trackingService: TrackingService,
    savedStateHandle: SavedStateHandle,
    dispatcher: Dispatcher,
) : BaseViewModel<PaymentState>(
    MutableStateFlow(PaymentState()),
    navigation = navigator
) {
    private val paymentService: PaymentService = paymentService
    private val analytics: Analytics = analytics
    private val commonArgs: CommonArgs = savedStateHandle.commonArgs()

    /**
     * The superclass constructor runs before these initialisers, so the state it holds already
     * exists when each action receives it.
     */
    private val selectCardAction = SelectCardAction(state)
    private val removeCardAction = RemoveCardAction(state)
    private val retryAction = RetryAction(state)
    private val dismissAction = DismissAction(state)
    private val addCardAction = AddCardAction(state)
    private val selectMethodAction = SelectMethodAction(state)
    private val confirmAction = ConfirmAction(state)
    private val defaultSelection = ResourcesProvider.defaultSelection

    init {
        viewModelScope.launch { loadPaymentMethods() }
    }

    /**
     * copy replaces only items. For example, a state with loading=true keeps loading=true after
     * applyItems.
     */
    override fun PaymentState.applyItems(items: ArrayList<*>): PaymentState =
        copy(items = items)

    /**
     * This works the same way as applyItems: only loading changes, and the item list stays as it
     * was.
     */
    override fun PaymentState.applyLoading(loading: Boolean): PaymentState =
        copy(loading = loading)

    private suspend fun loadPaymentMethods() {
    }
}
