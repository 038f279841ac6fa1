/*
 * Backs the payment web screen: arguments are parsed from saved state, title and message are
 * seeded once, and rollback asks the order repository to undo the payment step, then either leaves
 * the screen or posts an error event.
 */
package it.rallenex.rallenex.feature.checkout.payment

import app.navigation2.NavigationHandler
import S8.OrderRepository
import S8.OrderRepositoryImpl
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CheckoutPaymentArgs
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sd.RequestDelegate
import sd.RequestExecutor
import app.resource.Event

@HiltViewModel
class CheckoutPaymentWebViewModel @Inject constructor(
    repository: OrderRepositoryImpl,
    private val commonDelegate: RequestDelegate,
    val navigationHandler: NavigationHandler,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), RequestExecutor by commonDelegate {

    private val paymentRepository: OrderRepository = repository

    /**
     * A missing or absent argument gives three empty strings, so rollback would then send an empty
     * order id.
     */
    val args = savedStateHandle.get<String>("checkoutPaymentArgs")
        ?.let { CheckoutPaymentArgs.parser.parse(it) } ?: CheckoutPaymentArgs("","","")

    val titleState=MutableLiveData<String>()
    private val messageState=MutableLiveData<String>()
    val errorEvent=MutableLiveData<Event<String?>>()
    val errorEventState= errorEvent

    /**
     * Runs after args is initialised because Kotlin runs initializers and init blocks in
     * declaration order; moving this block above args would read it before assignment.
     */
    init {
        titleState.value=args.title
        messageState.value=args.message
    }


    private var rollbackJob: Job? = null

    fun rollback() {
        // While a rollback is running, further calls return at once; once it ends a new one may
        // start.
        if(rollbackJob?.isActive==true)
            return
        rollbackJob=viewModelScope.launch {
            val orderId=args.orderId
            val response = fetchApi(true){ paymentRepository.rollback(orderId) }
            // A null response also gives a null error here, so it takes the same path as a
            // success.
            val error = response?.error
            // Without an error message the screen is left, otherwise the error is shown
            if (error == null) {
                navigationHandler.navigate(null,null)
            } else {
                errorEvent.value = Event(error)
            }
        }
    }

    companion object {
        private val THANK_YOU_PATTERN = Regex(""".*/orders/(\d+)/thank-you""")
        private val CHECKOUT_PATTERN = Regex(""".*/locations/(\d+|current)/stores/(\d+|current)/checkout""")
    }
}
