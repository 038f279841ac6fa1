/*
 * Builds a real CartFragmentViewModel from real collaborators, with the SM API, screen repository
 * and DAOs replaced by dynamic proxies that answer with fixed data. The one `api` proxy is shared
 * by every part that talks to the network and records each call into `requests`. The tests check
 * those recorded calls and the view model's LiveData. `viewModel()` idles the main looper before
 * it returns, so the first cart load has finished when a test starts asserting.
 */
package it.rallenex.rallenex.feature.cart

import account.AccountSession
import analytics.EventTracker
import analytics.UserTracker
import android.accounts.AccountManager
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.architecture.WidgetScreenViewModelActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.NetworkStatusDelegate
import app.bridge3.SettingsHolder
import app.cart.CartNetworkRepository
import app.catalog.CatalogService
import app.compose.menu.MenuEventHandler
import app.consent.ConsentManager
import app.dao.StorageDao
import app.initdata.InitDataViewModel
import app.logging.AnalyticsStore
import app.navigation2.NavigationHandler
import app.product.compose.StoreUIActionsResolver
import app.remoteconfig.RemoteConfigSource
import app.screendata.ScreenDataViewModelDelegate
import app.screendata2.ScreenDataStore
import app.settings.LorlaVexSettingsImpl
import app.storage.StorageViewModel
import app.store.availability.FirstAvailabilityHelper
import app.store.events.StorageRepository
import app.ui.composables.UiEvents
import app.zendesk.ZendeskService
import availability.ui.AvailabilityUIActionsResolver
import conversation.kit.impl.LorlaVexFactory
import feature.promise.PromiseBackgroundHandler
import image.gallery.ui.ShowcaseUIActionsResolver
import it.rallenex.rallenex.data.model.Divider
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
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
import org.threeten.bp.Clock

import app.bridge3.ScreenViewModelDelegate
import app.cart.CartDatabaseRepository
import app.cart.CartRepository
import app.dao.BulkDao
import app.resource.ErrorResource
import app.resource.Success
import app.screen.ScreenRepository
import cart.CartUpdateHandler
import cart.CartViewModel
import it.rallenex.rallenex.data.model.screen.ProductScreen
import it.rallenex.rallenex.data.source.network.request.CartRequest
import it.rallenex.rallenex.data.source.network.request.CartRequestItem
import it.rallenex.rallenex.data.source.network.response.CartResponse
import it.rallenex.rallenex.feature.modal.ModalPresenter
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import tracking.TrackingService

/**
 * The cart page: the cart of the route's store is loaded and shown (no product rows means the
 * empty state); a product swiped away is sent with quantity 0 and the page is loaded again.
 */
@RunWith(RobolectricTestRunner::class)
class CartFragmentViewModelTest {

    /** The SM API calls made, with their arguments (continuations left out). */
    private val requests = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Each call on the proxy reaches `answer` as the method name plus its arguments. The trailing
     * Continuation that suspend functions carry on the JVM is filtered out, so suspend and plain
     * calls are recorded the same way. A suspend method that returns a value here completes at
     * once with that value.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, List<Any?>) -> Any? = { _, _ -> null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> })
        })

    /**
     * A widget of the cheapest kind, used only for its id; the tests compare `widgetId`s, not
     * content.
     */
    private fun row(id: String) = Divider(id, "divider", Divider.Style.values().first(), null, null)

    /**
     * Every call is recorded before it is answered, so calls that get null back are counted too.
     */
    private val api = proxy(SmApiService::class.java) { name, args ->
        requests += name to args
        // `getCart` returns two widgets and no product rows, which the page shows as the empty
        // state. Both cart-update calls return an empty CartResponse.
        when (name) {
            "getCart" -> ApiResponse(ScreenData(listOf(row("cart-header"), row("cart-total")), null, null, null, null, null, null), Metadata(null))
            "updateCartSuspend", "getCartSummary" -> ApiResponse(CartResponse(emptyMap(), null, null, null, null, null, null, null, null), Metadata(null))
            else -> null
        }
    }

    /**
     * Every dispatcher is Unconfined, so coroutines started during setup run on the calling
     * thread.
     */
    private fun viewModel(): CartFragmentViewModel {
        val context = RuntimeEnvironment.getApplication()
        val tracker = proxy(EventTracker::class.java)
        val initData = InitDataViewModel(
            proxy(UserTracker::class.java),
            StorageViewModel(
                StorageRepository(proxy(StorageDao::class.java), Clock.systemUTC()),
                CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined,
            ),
            Dispatchers.Unconfined,
            it.rallenex.rallenex.app.Application(),
        )
        // The recording `api` also goes to CatalogService, both CartNetworkRepository instances
        // and CardUIActionsResolver, so `requests` gathers calls from all of them.
        val dataSource = ScreenDataViewModelDelegate(
            tracker, PromiseBackgroundHandler(api, Dispatchers.Unconfined), proxy(AnalyticsStore::class.java),
            proxy(ScreenDataStore::class.java), proxy(RemoteConfigSource::class.java), initData,
            Dispatchers.Unconfined, Dispatchers.Unconfined,
        )
        // One navigator, scope and network status are shared by the action resolvers,
        // ModalPresenter and SettingsHolder, as in the app's graph.
        val navigator = NavigationHandler()
        val scope = CoroutineScopeHolder()
        val status = NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined)
        val availability = FirstAvailabilityHelper(CatalogService(api), status, tracker)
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
        // Only `getProduct` succeeds; every other screen request yields an ErrorResource.
        val screens = proxy(ScreenRepository::class.java) { name, _ ->
            if (name == "getProduct") Success(ProductScreen("Removed from your cart")) else ErrorResource(Throwable("no screen"))
        }
        // The DAO proxy answers every call with an empty list, so the local cart starts empty.
        val cart = CartRepository(
            CartDatabaseRepository(proxy(BulkDao::class.java) { _, _ -> emptyList<Any>() }, Clock.systemUTC()),
            CartNetworkRepository(api),
        )
        // The route's store comes from SavedStateHandle under "storeArgs", encoded by StoreArgs'
        // own nav type adapter. Its "location-1" and "store-1" are what the tests expect as the
        // first arguments of the API calls.
        return CartFragmentViewModel(
            CoroutineScopeHolder(), CartViewModel(cart, CartUpdateHandler(), UiEvents), dataSource,
            ScreenViewModelDelegate(screens, Dispatchers.Unconfined, Dispatchers.Unconfined), ModalPresenter(navigator),
            SettingsHolder(navigator), proxy(TrackingService::class.java), status, actions,
            SavedStateHandle(mapOf("storeArgs" to StoreArgs.navType.adapter.toJson(StoreArgs("location-1", "store-1")))),
            Dispatchers.Unconfined,
        ).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun theCartOfTheRoutesStoreIsShown() {
        val page = viewModel()

        // `single` fails unless exactly one `getCart` was made. That single call must carry the
        // route's location, its store and a null third argument.
        assertEquals(listOf("location-1", "store-1", null), requests.single { it.first == "getCart" }.second)
        // Widgets keep the order in which `getCart` returned them.
        assertEquals(listOf("cart-header", "cart-total"), page.getItems().value.orEmpty().map { it.widgetId })
        assertTrue(page.cartItemsLiveData.value.orEmpty().isEmpty())
    }

    @Test
    fun aSwipedProductIsRemovedAndThePageReloaded() {
        val page = viewModel()
        // Quantity 0.0 is how a swiped row asks for the product's removal.
        val removed = CartRequestItem("milk-1", 0.0)

        page.deleteItem(removed)
        // The update and the reload are posted to the main looper, so it is idled again before
        // asserting.
        shadowOf(Looper.getMainLooper()).idle()

        // The removal is sent once, as a CartRequest with a null first field and only the swiped
        // item.
        assertEquals(listOf("location-1", "store-1", CartRequest(null, listOf(removed))), requests.single { it.first == "updateCartSuspend" }.second)
        // Two loads are expected: the first one from `viewModel()` and the reload after the
        // update.
        assertEquals(2, requests.count { it.first == "getCart" })
        // `cartUpdate` is back to false once the update has finished.
        assertEquals(false, page.cartUpdate.value)
    }
}
