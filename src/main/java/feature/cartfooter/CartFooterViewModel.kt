/*
 * Holds the cart footer's display state and handles its proceed button. The composable writes
 * cartFooter and the labels before proceedClicked can run. A click either scrolls to another
 * widget, with an optional message and tracking, or, when the footer is enabled, asks the cart
 * repository on the IO dispatcher to authorize continuing. That call then posts an error message
 * or navigates to the returned link.
 */
package feature.cartfooter

import analytics.EventTracker
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cart.CartViewModel
import app.dynamictext.ErrorResponseParser
import app.navigation2.AppNavigator
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import it.rallenex.rallenex.data.model.CartFooter
import app.screendata.logWithDefaults
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CartFooterViewModel(
    val trackingService: EventTracker,
    val navigationHandler: AppNavigator,
    val errorHandler: UiEvents,
    val trackingHelper: ScreenEventBus,
    val cartViewModel: CartViewModel,
    val ioDispatcher: CoroutineDispatcher
) :
    ViewModel() {
    /**
     * Assigned by CartFooterContent on every composition; reading any of these lateinit fields
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var cartFooter: CartFooter
    lateinit var primaryLabel: AnnotatedString
    lateinit var secondaryLabel: AnnotatedString
    lateinit var totalLabel: AnnotatedString
    var isEnabled: Boolean = true
    /**
     * Read once, at construction, from the cart update's loading state; the composable observes it
     * to show the spinner and disable the button.
     */
    val enabledLiveData: MutableLiveData<Boolean> = cartViewModel.cartUpdate.loadingState()

    fun proceedClicked() {
        // A non-empty goToWidget takes priority: the click redirects to that widget instead of
        // proceeding, even when enabled is true.
        if (!cartFooter.goToWidget.isNullOrEmpty()) {
            trackingHelper.scrollToWidget(cartFooter.goToWidget)

            // Showing other snackbar messages when checkout is clicked.
            cartFooter.buttonProceedMessage?.let {
                errorHandler.postMessage(it)
            }

            cartFooter.tracking?.let {
                trackingService.logProductImpressions(it)
            }
        } else {
            // When there is no redirect target and the footer is disabled, the click does nothing.
            if (cartFooter.enabled) {
                viewModelScope.launch {
                    val res = withContext(ioDispatcher) {
                        cartViewModel.repository.authorizeCartContinuation(
                            locationId = cartFooter.locationId,
                            storeId = cartFooter.storeId,
                            isPromise = cartFooter.isCrossSelling
                        )
                    }
                    // A Loading result is ignored; only an error or a success changes the UI.
                    when (res) {
                        is ErrorResource -> {
                            val response = ErrorResponseParser.toErrorResponse(res.error)
                            errorHandler.postMessage(response.error)
                        }

                        is Loading -> {
                            // NoOp:
                        }

                        is Success -> {
                            // On success, navigation goes to the nextLink carried in the response
                            // payload.
                            navigationHandler.logWithDefaults(res.data.data.nextLink)
                        }
                    }
                }
            }
        }
    }
}
