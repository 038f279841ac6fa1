/*
 * Runs one of seven no-argument actions chosen by kind, casting target and payload to the types
 * that kind expects when it is invoked. A wrong type fails with a ClassCastException at that
 * point. Kind 0 registers an observer on the stored messaging token, and that observer sends any
 * value or error back to the push handler through ActionCallback and ErrorTokenHandler. The other
 * kinds publish a feedback popup, launch view-model coroutines, forward a sort choice, open a map
 * location or restart the app. Every kind returns Unit.
 */
package app.actions

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import availability.ui.AvailabilityUIState
import checkoutpayment.BillingAddressTask
import app.environment.EnvironmentsViewModel
import app.environment.RestartAppCoroutine
import it.rallenex.rallenex.data.model.address.BillingAddress
import it.rallenex.rallenex.data.model.search.SortByValues
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import kotlinx.coroutines.launch
import livedata.LiveDataObserver
import app.livedata.ObserverBuilder
import app.livedata.ObserverWrapper
import app.navigation2.IntentNavigation
import app.navigation2.ResetNavigation
import app.orderfeedback.FeedbackPopup
import app.orderfeedback.OrderFeedbackViewModel
import plus.changepayment.DeleteClickedTask
import plus.changepayment.PlusChangePaymentViewModel
import app.storage.StorageViewModel
import ui.NavigationEvent
import kotlin.jvm.functions.Function1

/**
 * No-argument action whose behaviour is selected by [kind].
 */
class ActionThunk(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Function0<Any> {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val handler = target as PushNotificationHandlerImplementation
                val firebaseCloudMessagingTokenLive = StorageViewModel
                    .observeStorage(handler.storageViewModel, "firebase_cloud_messaging_token")
                // Only onChanged and onError are set on the builder; its loading, empty and
                // complete slots are passed to the wrapper as they stand.
                val observer = ObserverBuilder<Any?>(firebaseCloudMessagingTokenLive)
                val token = payload as String
                // ActionCallback kind 0 calls updatePushInstance(payload, observed value), so the
                // stored token arrives as the old token next to the new one.
                observer.onChanged = ActionCallback(0, handler, token)
                // A failed read still updates the push instance, with null as the old token.
                observer.onError = ErrorTokenHandler(handler, token)
                firebaseCloudMessagingTokenLive.observeForever(
                    ObserverWrapper(
                        firebaseCloudMessagingTokenLive,
                        observer.onLoading,
                        observer.onEmpty,
                        observer.onChanged,
                        observer.onError,
                        observer.onComplete,
                        null
                    )
                )
            }
            1 -> {
                val viewModel: OrderFeedbackViewModel = target as OrderFeedbackViewModel
                val title = viewModel.uiState.title
                val orderData = viewModel.uiState.orderData
                val storeName = viewModel.uiState.storeName
                // The popup copies the current title, order data and store name and keeps a bound
                // reference to openStoreLink, so its action calls back into this view model; it is
                // then published through the payload state.
                val message = FeedbackPopup(
                    title,
                    orderData,
                    storeName,
                    viewModel::openStoreLink
                )
                (payload as MutableState<Any?>).value = message
            }
            2 -> {
                val deleteState = payload as MutableState<Pair<Boolean, String?>>
                // A missing id becomes an empty string, so the task is still launched; e.g. state
                // (true, null) launches with "".
                val deleteId = deleteState.value.second ?: ""

                val viewModel = target as PlusChangePaymentViewModel
                viewModel.viewModelScope.launch(
                    block = DeleteClickedTask(
                        viewModel,
                        deleteId,
                        null
                    )
                )
                // launch returns without waiting, so the state is reset to (false, null) before
                // the delete task finishes.
                deleteState.value = false to null
            }
            3 -> {
                val onView = target as Function1<SortByValues, Unit>
                onView.invoke(payload as SortByValues)
            }
            4 -> {
                val stateValue = (payload as MutableState<*>)
                    .value as AvailabilityUIState

                val onNavigationEvent = target as Function1<NavigationEvent, Unit>
                val latitude = stateValue.latitude
                val longitude = stateValue.longitude

                // Both coordinates are needed; e.g. latitude 45.1 with a null longitude only logs
                // the exception and sends no event.
                if (latitude != null && longitude != null) {
                    // The coordinates are passed as their toString text, with an empty string as
                    // the last argument.
                    onNavigationEvent.invoke(
                        NavigationEvent(
                            IntentNavigation.MapLocationNavigation(
                                stateValue.address,
                                latitude.toString(),
                                longitude.toString(),
                                ""
                            )
                        )
                    )
                } else {
                    timber.log.Timber.e(IllegalArgumentException("null store coordinates in availability"))
                }
            }
            5 -> {
                val viewModel = (target as CheckoutFragment)
                    .paymentMethodViewModel

                val billingAddress = payload as BillingAddress

                // The task runs in the payment method view model's scope, so it is cancelled when
                // that view model is cleared.
                viewModel.viewModelScope.launch(
                    block = BillingAddressTask(
                        viewModel,
                        billingAddress,
                        null
                    )
                )
            }
            else -> {
                (target as Function0<*>).invoke()
                // The target callback runs first; after it the restart coroutine is launched and
                // ResetNavigation is sent to the navigation handler, without waiting for that
                // coroutine.
                val viewModel = payload as EnvironmentsViewModel
                viewModel.viewModelScope.launch(
                    block = RestartAppCoroutine(
                        viewModel,
                        null
                    )
                )
                viewModel.navigationHandler.navigateToRoute(ResetNavigation())
            }
        }
        // Every branch reaches this line, so the result is always Unit.
        return Unit
    }
}
