/*
 * Keeps the state of the payment web page. It reads its arguments from saved state, exposes them
 * as LiveData, and cancels (rolls back) the order when the web client sees a checkout redirect or
 * the user goes back. Network calls, the loader, status and errors are handed to the
 * NetworkStatusDelegate through the RecaptchaRunner members. A rollback ends in one of two ways: a
 * one-shot error event or navigation away.
 */
package app.checkout5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.checkout.RollbackOrderSuspend
import app.dynamictext.resourceApiCall
import app.navigation2.AppNavigator
import it.rallenex.rallenex.data.checkout.CheckoutMediatorRepository
import app.resource.Event
import app.resource.Resource
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.RollbackResponse
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CheckoutPaymentArgs
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CheckoutPaymentWebViewModel(
    private val apiProvider: CheckoutMediatorRepository,
    private val base: NetworkStatusDelegate,
    val navigationHandler: AppNavigator,
    savedStateHandle: SavedStateHandle
) : ViewModel(), RecaptchaRunner {
    companion object {
        val thankYouUrlPattern = ".*/orders/(\\d+)/thank-you".toRegex(RegexOption.IGNORE_CASE)
        /**
         * Location and store segments may be numeric ids or the literal word "current".
         */
        val checkoutUrlPattern = ".*/locations/(\\d+|current)/stores/(\\d+|current)/checkout".toRegex(RegexOption.IGNORE_CASE)
    }

    /**
     * Holds the running rollback so that a second request is ignored while the first is still
     * active.
     */
    private var rollbackJob: Job? = null
    /**
     * Kept private and mutable; observers only get the read-only rollbackErrorState.
     */
    private val rollbackError = MutableLiveData<Event<String>>()
    val rollbackErrorState: LiveData<Event<String>> get() = this.rollbackError

    val orderIdState = MutableLiveData<String>()
    val storeNameState = MutableLiveData<String?>()

    val args: CheckoutPaymentArgs

    init {
        // If the key is missing, every argument falls back to an empty string, so the rollback
        // would be sent with an empty order id.
        this.args = savedStateHandle.get<String?>("checkoutPaymentArgs")?.let { json ->
            CheckoutPaymentArgs.navType.parseValue(json)
        } ?: CheckoutPaymentArgs("", "", "")

        // orderIdState is filled from the title argument, and storeNameState from the url
        // argument.
        this.orderIdState.value = this.args.title

        this.storeNameState.value = this.args.url
    }

    fun rollback() {
        // A null job or a finished job lets a new rollback start.
        this.rollbackJob?.isActive?.let { if (it) return }

        this.rollbackJob = this.viewModelScope.launch {
            val response: RollbackResponse? = execute(true) {
                resourceApiCall {
                    RollbackOrderSuspend(
                        this@CheckoutPaymentWebViewModel.apiProvider.networkSource,
                        this@CheckoutPaymentWebViewModel.args.orderId
                    )()
                }
            }

            // Without a message from the server the user is navigated away
            response?.rollbackMessage?.also { this@CheckoutPaymentWebViewModel.rollbackError.value = Event(it) } ?: run { this@CheckoutPaymentWebViewModel.navigationHandler.navigate(null, null) }
        }
    }

    /**
     * Hands the call straight to the shared delegate, which runs block and unwraps its result.
     */
    override suspend fun <T> execute(showLoader: Boolean, block: suspend () -> Resource<ApiResponse<T>>): T? {
        return this.base.execute(showLoader, block)
    }

    override val progress get() = this.base.progress

    override val status get() = this.base.status

    override val message get() = this.base.message

    override val exceptionFlow get() = this.base.exceptionFlow

    /** Leaving the payment page (back) cancels the order it was paying, as a checkout redirect does. */
    fun handleBack() = rollback()
}
