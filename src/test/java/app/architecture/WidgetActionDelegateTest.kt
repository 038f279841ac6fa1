/*
 * Builds a WidgetScreenViewModelActionDelegate from real resolvers over reflective proxies. The
 * API service and consent manager answer every call with null, and the event tracker records each
 * method name in tracked. A real NavigationHandler receives the navigation, so the tests read its
 * destinations to see which route opened. Each test passes actions to the delegate's unregister
 * and checks the navigator, the tracker calls or the tracking's consumed flag.
 */
package app.architecture

import account.AccountSession
import analytics.EventTracker
import android.accounts.AccountManager
import app.bridge3.CoroutineScopeHolder
import app.bridge3.NetworkStatusDelegate
import app.cart.CartNetworkRepository
import app.catalog.CatalogService
import app.compose.menu.MenuEventHandler
import app.consent.ConsentManager
import app.navigation2.AppRoute
import app.navigation2.NavigationHandler
import app.product.compose.StoreUIActionsResolver
import app.settings.LorlaVexSettingsImpl
import app.store.availability.FirstAvailabilityHelper
import app.ui.composables.UiEvents
import app.zendesk.ZendeskService
import availability.ui.AvailabilityUIActionsResolver
import conversation.kit.impl.LorlaVexFactory
import image.gallery.ui.ShowcaseUIActionsResolver
import it.rallenex.rallenex.data.model.Tracking
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.feature.widget.card.CardUIActionsResolver
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The widget screens' action delegate, wired as AppComponent.newWidgetActionDelegate wires it: a
 * widget's link opens its screen, an intent action (which carries no link) opens nothing, and
 * trackings sent "if not consumed" are logged once.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetActionDelegateTest {

    /**
     * One handler is shared by the delegate, the store resolver and the menu handler, so a
     * navigation from any of them shows up here.
     */
    private val navigator = NavigationHandler()

    /** The names of the tracker's calls, in order. */
    private val tracked = mutableListOf<String>()

    /**
     * answer receives only the method name. The default answers null to every call, and type.cast
     * checks the proxy's type.
     */
    private fun <T> proxy(type: Class<T>, answer: (String) -> Any? = { null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) })

    /**
     * Each call builds a new delegate and CoroutineScopeHolder. The availability helper, cart
     * repository and card resolver all share the same api proxy.
     */
    private fun delegate(): WidgetScreenViewModelActionDelegate {
        val context = RuntimeEnvironment.getApplication()
        val api = proxy(SmApiService::class.java)
        val tracker = proxy(EventTracker::class.java) { name -> tracked += name; null }
        val scope = CoroutineScopeHolder()
        val status = NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined)
        // The availability helper reads through CatalogService over the api proxy and reports to
        // the recording tracker.
        val availability = FirstAvailabilityHelper(CatalogService(api), status, tracker)
        return WidgetScreenViewModelActionDelegate(
            scope, navigator, tracker,
            AvailabilityUIActionsResolver(scope, availability, Dispatchers.Unconfined),
            StoreUIActionsResolver(scope, tracker, navigator, availability, Dispatchers.Unconfined),
            ShowcaseUIActionsResolver(scope, CartNetworkRepository(api), tracker, status),
            MenuEventHandler(
                scope, tracker, navigator, proxy(ConsentManager::class.java),
                AccountSession(AccountManager.get(context), "it.rallenex", null),
                ZendeskService(LorlaVexFactory(context), LorlaVexSettingsImpl("app", "integration", "http://127.0.0.1:1/")),
            ),
            CardUIActionsResolver(scope, api, UiEvents),
        )
    }

    @Test
    fun aWidgetLinkOpensItsScreen() {
        // The link has no leading slash and still resolves to AppRoute.CartRoute.
        delegate().unregister(OnLinkClick("locations/12/stores/34/cart"))

        assertTrue(navigator.destinations().value?.data is AppRoute.CartRoute)
    }

    @Test
    fun anIntentUriActionOpensNothingAndDoesNotCrash() {
        delegate().unregister(OnIntentUri)

        // No destination is set, so the value stays null.
        assertNull(navigator.destinations().value)
    }

    @Test
    fun trackingsSentIfNotConsumedAreLoggedOnce() {
        val actions = delegate()
        val impression = Tracking("product_impression", mapOf("product_id" to "7"))

        // The first send logs the tracking and marks it consumed, so the second send logs nothing
        // and tracked holds a single logTracking.
        actions.unregister(SendEventsIfNotConsumed(listOf(impression)))
        actions.unregister(SendEventsIfNotConsumed(listOf(impression)))

        assertEquals(listOf("logTracking"), tracked)
        assertTrue(impression.isConsumed)
    }
}
