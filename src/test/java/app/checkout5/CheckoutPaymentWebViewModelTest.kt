/*
 * Tests handleBack on CheckoutPaymentWebViewModel, built from real repositories around proxied
 * API, DAO and navigator interfaces that log their calls in order. The message in the rollback
 * response decides the outcome. A null message leads to a navigate call after rollbackOrder. A
 * non-null message is published through rollbackErrorState, and no navigate call is made.
 */
package app.checkout5

import androidx.lifecycle.SavedStateHandle
import app.bridge3.NetworkStatusDelegate
import app.cart.CartDatabaseRepository
import app.checkout.CheckoutNetworkSource
import app.dao.BulkDao
import app.navigation2.AppNavigator
import it.rallenex.rallenex.data.checkout.CheckoutMediatorRepository
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.data.source.network.response.RollbackResponse
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CheckoutPaymentArgs
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Clock

/**
 * Leaving the payment page cancels the order it was paying: the order is rolled back, and the
 * user is sent back unless the server explains the rollback with a message, which is shown.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentWebViewModelTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    private fun <T> proxy(type: Class<T>, answer: () -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name to args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> }
            answer()
        })

    private fun viewModel(message: String?): CheckoutPaymentWebViewModel {
        // The message parameter goes into every API answer, so it is what rollbackOrder returns.
        val api = proxy(SmApiService::class.java) { ApiResponse(RollbackResponse(message), Metadata(null)) }
        val cart = CartDatabaseRepository(proxy(BulkDao::class.java) { null }, Clock.systemUTC())
        val args = CheckoutPaymentArgs("order-7", "Store", "https://pay.example/order-7")
        return CheckoutPaymentWebViewModel(
            CheckoutMediatorRepository(CheckoutNetworkSource(api, 0), cart),
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
            proxy(AppNavigator::class.java) { null },
            SavedStateHandle(mapOf("checkoutPaymentArgs" to CheckoutPaymentArgs.navType.adapter.toJson(args))),
        )
    }

    @Test
    fun backRollsTheOrderBackAndLeavesThePage() {
        viewModel(message = null).handleBack()

        // Reading calls[0] relies on construction having logged nothing, so the rollback must be
        // the very first call.
        assertEquals("rollbackOrder", calls[0].first)
        assertEquals("order-7", calls[0].second.first())
        // The last logged call is navigate with two null arguments, so the page is left after the
        // rollback.
        assertEquals("navigate" to listOf(null, null), calls.last())
    }

    @Test
    fun rollbackMessageIsShownInsteadOfLeaving() {
        val vm = viewModel(message = "Your order was cancelled")

        vm.handleBack()

        // rollbackErrorState holds a value whose data is the server's message.
        assertEquals("Your order was cancelled", vm.rollbackErrorState.value?.data)
        assertTrue(calls.none { it.first == "navigate" })
    }
}
