/*
 * Builds a ReplacementsSelectionViewModel with real collaborators wired to one proxied
 * SmApiService, running every coroutine on Dispatchers.Unconfined. Requests therefore start as
 * soon as the view model is constructed or an action is called. The api proxy logs each call into
 * requests, answers getReplacements with a fixed screen and answers submitReplacement with "ok".
 * The screen's arguments reach the view model as JSON in a SavedStateHandle. The main looper is
 * idled after building and after each action, so posted work finishes before the checks.
 */
package app.cart.replacement

import account.AccountSession
import analytics.EventTracker
import android.accounts.AccountManager
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.architecture.WidgetScreenViewModelActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.NetworkStatusDelegate
import app.cart.CartNetworkRepository
import app.catalog.CatalogService
import app.checkout.CheckoutNetworkSource
import app.compose.menu.MenuEventHandler
import app.consent.ConsentManager
import app.navigation2.NavigationHandler
import app.product.compose.StoreUIActionsResolver
import app.settings.LorlaVexSettingsImpl
import app.store.availability.FirstAvailabilityHelper
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import app.zendesk.ZendeskService
import availability.ui.AvailabilityUIActionsResolver
import conversation.kit.impl.LorlaVexFactory
import image.gallery.ui.ShowcaseUIActionsResolver
import it.rallenex.rallenex.data.model.replacements.ReplacementsItemRequest
import it.rallenex.rallenex.data.model.replacements.ReplacementsScreenData
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ReplacementsSelectionArgs
import it.rallenex.rallenex.feature.widget.card.CardUIActionsResolver
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Choosing a replacement for a cart product that may be missing: the replacements the store
 * proposes for that product are loaded and shown; "no replacement" sends an empty choice and
 * closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class ReplacementsSelectionViewModelTest {

    /** The SM API calls made, with their arguments (continuations left out). */
    private val requests = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * This proxy does no logging itself; that is left to the answer function. The Continuation of
     * a suspend method is stripped before answer sees the arguments.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, List<Any?>) -> Any? = { _, _ -> null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> })
        })

    /**
     * Only the title and the searchLink "search?q=milk" are asserted; the other fields are empty
     * or null.
     */
    private val screen = ReplacementsScreenData("Replace your milk", null, null, null, null, null, "search?q=milk", null, emptyList(), null)

    private val api = proxy(SmApiService::class.java) { name, args ->
        requests += name to args
        when (name) {
            "getReplacements" -> ApiResponse(screen, Metadata(null))
            "submitReplacement" -> ApiResponse("ok", Metadata(null))
            else -> null
        }
    }

    private fun viewModel(): ReplacementsSelectionViewModel {
        val context = RuntimeEnvironment.getApplication()
        val tracker = proxy(EventTracker::class.java)
        val navigator = NavigationHandler()
        val scope = CoroutineScopeHolder()
        val status = NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined)
        val availability = FirstAvailabilityHelper(CatalogService(api), status, tracker)
        // The action delegate is assembled from real resolvers. They share one
        // CoroutineScopeHolder, one NavigationHandler, one tracker and one NetworkStatusDelegate,
        // and their services go through the same proxied api.
        val actions = WidgetScreenViewModelActionDelegate(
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
        // Product milk-1, source checkout, location-1 and store-1. These values reappear, in
        // another order, as the arguments of both API calls.
        val args = ReplacementsSelectionArgs("milk-1", "checkout", "location-1", "store-1")
        // The args are serialised with the nav type's own adapter under the key
        // "replacementsSelectionArgs", the form the view model reads them back in. Idling the main
        // looper before returning lets the initial load finish.
        return ReplacementsSelectionViewModel(
            CoroutineScopeHolder(), navigator, ScreenEventBus, CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined,
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined), CheckoutNetworkSource(api, 0),
            SavedStateHandle(mapOf("replacementsSelectionArgs" to ReplacementsSelectionArgs.navType.adapter.toJson(args))),
            actions,
        ).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun theProductsReplacementsAreShown() {
        val sheet = viewModel()

        // Loading calls getReplacements with location, store and product, then an empty map of
        // extra arguments, and the source last.
        assertEquals(listOf("location-1", "store-1", "milk-1", emptyMap<String, Any?>(), "checkout"),
            requests.first { it.first == "getReplacements" }.second)
        assertEquals("Replace your milk", sheet.state.title)
        assertEquals("search?q=milk", sheet.state.searchLink)
    }

    @Test
    fun noReplacementSendsAnEmptyChoiceAndClosesTheSheet() {
        val sheet = viewModel()

        sheet.skipClicked()
        shadowOf(Looper.getMainLooper()).idle()

        // Skipping sends the product an empty replacement id with a null source; single also
        // proves it is sent only once.
        assertEquals(listOf("location-1", "store-1", "milk-1", ReplacementsItemRequest("", null)),
            requests.single { it.first == "submitReplacement" }.second)
        // After skipping, the state's events hold a Close event, which is what closes the sheet.
        assertTrue(sheet.state.events.contains(CartEvent.Close.INSTANCE))
    }
}
