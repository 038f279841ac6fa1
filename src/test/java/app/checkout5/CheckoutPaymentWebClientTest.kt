/*
 * Exercises CheckoutPaymentWebClient.shouldOverrideUrlLoading through a real
 * CheckoutPaymentWebViewModel, built from repositories around proxied API, DAO and navigator
 * interfaces that all record into one call log. A true return means the client handled the URL
 * itself, and false leaves the load to the web view. The thank-you redirect is recognised by the
 * navigator's navigateToRoute call, and the checkout redirect by the API's rollbackOrder call. A
 * separate test hosts the fragment in a Robolectric activity and checks that its WebView is
 * destroyed when the fragment is removed.
 */
package app.checkout5

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import app.bridge3.NetworkStatusDelegate
import app.cart.CartDatabaseRepository
import app.checkout.CheckoutNetworkSource
import app.dao.BulkDao
import app.navigation2.AppNavigator
import app.navigation.RouteClassifier
import app.navigation2.AppRoute
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import it.rallenex.rallenex.R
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.Clock

/**
 * The payment page's redirects: the bank's redirect to the order's thank-you page opens the
 * thank-you screen of that order; a redirect back to the checkout rolls the order back; any other
 * page loads in the web view.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentWebClientTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * The default answer returns null, which suffices for interfaces whose results these tests
     * never read.
     */
    private fun <T> proxy(type: Class<T>, answer: () -> Any? = { null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name to args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> }
            answer()
        })

    private fun fragment(): CheckoutPaymentWebFragment {
        // Every API call answers with a RollbackResponse carrying a null message, so a rollback
        // completes without a message to show.
        val api = proxy(SmApiService::class.java) { ApiResponse(RollbackResponse(null), Metadata(null)) }
        // order-7 is the id the assertions later look for, both in the thank-you route and in the
        // rollback arguments.
        val args = CheckoutPaymentArgs("order-7", "Store", "https://pay.example/order-7")
        val fragment = CheckoutPaymentWebFragment()
        // The view model is assigned straight onto the fragment's field, so client() works on a
        // fragment that is never attached.
        fragment.viewModel = CheckoutPaymentWebViewModel(
            CheckoutMediatorRepository(CheckoutNetworkSource(api, 0), CartDatabaseRepository(proxy(BulkDao::class.java), Clock.systemUTC())),
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
            proxy(AppNavigator::class.java),
            SavedStateHandle(mapOf("checkoutPaymentArgs" to CheckoutPaymentArgs.navType.adapter.toJson(args))),
        )
        return fragment
    }

    /**
     * Each call builds a new fragment and view model. Their proxies still write to the shared
     * calls list.
     */
    private fun client() = CheckoutPaymentWebClient(fragment())

    /**
     * A getter, so each use creates a fresh WebView on the Robolectric application context.
     */
    private val webView get() = WebView(RuntimeEnvironment.getApplication())

    @Test
    fun thankYouRedirectOpensTheOrdersThankYouScreen() {
        // true means the client consumed the URL instead of letting the WebView load it.
        assertTrue(client().shouldOverrideUrlLoading(webView, "https://shop.example/orders/7/thank-you"))

        val (name, arguments) = calls.single { it.first == "navigateToRoute" }
        assertEquals("navigateToRoute", name)
        // The route's single argument is cast to ThankYouRoute, and the cast fails the test if a
        // different route type was passed.
        val route = arguments.single() as AppRoute.ThankYouRoute
        assertTrue(route.buildRoute().contains("order-7"))
    }

    @Test
    fun checkoutRedirectRollsTheOrderBack() {
        assertTrue(client().shouldOverrideUrlLoading(webView, "https://shop.example/locations/current/stores/12/checkout"))

        // Only the first argument is compared, so any further rollbackOrder arguments go
        // unchecked.
        assertEquals(listOf("order-7"), calls.single { it.first == "rollbackOrder" }.second.take(1))
    }

    /** The app's Application class (the fragment's context fix reads it) without the start that its onCreate runs. */
    class UnstartedApplication : it.rallenex.rallenex.app.Application() {
        override fun onCreate() {}
    }

    @Test
    @Config(application = UnstartedApplication::class)
    fun leavingThePageDestroysItsWebView() {
        // Sets by hand the fields the fragment later reads, before it is attached, so its
        // lifecycle callbacks find them filled.
        val fragment = fragment().apply {
            // What the fragment component hands it in the app.
            injected = true
            sharedMessage = UiEvents
            widgetListViewHelper = ScreenEventBus
            navigationHandler = proxy(AppNavigator::class.java)
            navigationHelper = RouteClassifier()
        }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup() runs the activity's lifecycle, so themed attributes
        // resolve when the fragment inflates its layout.
        controller.get().setTheme(R.style.Theme_Rallenex)
        val activity = controller.setup().get()
        // commitNow runs the transaction synchronously, so the fragment's view exists on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Keeps the WebView reference, because after removal requireView() would no longer return
        // the view.
        val page = fragment.requireView().findViewById<WebView>(R.id.web_view)

        // onDestroyView frees the WebView through the binding.
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()

        // Robolectric's shadow records whether destroy() was called on this WebView.
        assertTrue(shadowOf(page).wasDestroyCalled())
    }

    @Test
    fun otherPagesLoadInTheWebView() {
        // An address matching neither redirect returns false and leads to neither a navigation nor
        // a rollback.
        assertFalse(client().shouldOverrideUrlLoading(webView, "https://pay.example/3ds"))
        assertTrue(calls.none { it.first == "navigateToRoute" || it.first == "rollbackOrder" })
    }
}
