package app.checkout5

import android.webkit.WebView
import androidx.lifecycle.SavedStateHandle
import app.bridge3.NetworkStatusDelegate
import app.cart.CartDatabaseRepository
import app.checkout.CheckoutNetworkSource
import app.dao.BulkDao
import app.navigation2.AppNavigator
import app.navigation2.AppRoute
import it.rallenex.rallenex.data.checkout.CheckoutMediatorRepository
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.data.source.network.response.RollbackResponse
import it.rallenex.rallenex.feature.checkout.payment.CheckoutPaymentWebFragment
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CheckoutPaymentArgs
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.Clock

/**
 * The payment page's redirects: the bank's redirect to the order's thank-you page opens the
 * thank-you screen of that order; a redirect back to the checkout rolls the order back; any other
 * page loads in the web view.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentWebClientTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    private fun <T> proxy(type: Class<T>, answer: () -> Any? = { null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name to args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> }
            answer()
        })

    private fun client(): CheckoutPaymentWebClient {
        val api = proxy(SmApiService::class.java) { ApiResponse(RollbackResponse(null), Metadata(null)) }
        val args = CheckoutPaymentArgs("order-7", "Store", "https://pay.example/order-7")
        val fragment = CheckoutPaymentWebFragment()
        fragment.viewModel = CheckoutPaymentWebViewModel(
            CheckoutMediatorRepository(CheckoutNetworkSource(api, 0), CartDatabaseRepository(proxy(BulkDao::class.java), Clock.systemUTC())),
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
            proxy(AppNavigator::class.java),
            SavedStateHandle(mapOf("checkoutPaymentArgs" to CheckoutPaymentArgs.navType.adapter.toJson(args))),
        )
        return CheckoutPaymentWebClient(fragment)
    }

    private val webView get() = WebView(RuntimeEnvironment.getApplication())

    @Test
    fun thankYouRedirectOpensTheOrdersThankYouScreen() {
        assertTrue(client().shouldOverrideUrlLoading(webView, "https://shop.example/orders/7/thank-you"))

        val (name, arguments) = calls.single { it.first == "navigateToRoute" }
        assertEquals("navigateToRoute", name)
        val route = arguments.single() as AppRoute.ThankYouRoute
        assertTrue(route.buildRoute().contains("order-7"))
    }

    @Test
    fun checkoutRedirectRollsTheOrderBack() {
        assertTrue(client().shouldOverrideUrlLoading(webView, "https://shop.example/locations/current/stores/12/checkout"))

        assertEquals(listOf("order-7"), calls.single { it.first == "rollbackOrder" }.second.take(1))
    }

    @Test
    fun otherPagesLoadInTheWebView() {
        assertFalse(client().shouldOverrideUrlLoading(webView, "https://pay.example/3ds"))
        assertTrue(calls.none { it.first == "navigateToRoute" || it.first == "rollbackOrder" })
    }
}
