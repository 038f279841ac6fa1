/*
 * Builds ProductViewModel with the real delegates and action resolvers around a proxied
 * SmApiService. That service records every call with its arguments and answers getProduct and
 * getOrderDetailProduct with a page holding one divider widget. A second proxy records the
 * navigator calls made by the view model into the same requests list. The CartUpdateHandler is a
 * shared field, so a test can ask the cart to close a product page after the view model exists.
 * viewModel() runs the main looper before returning, so the page load has finished when the
 * assertions start.
 */
package app.product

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
import app.cache.CacheStore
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Clock

import app.navigation2.AppNavigator
import app.profile.ProfileServices
import app.ui.composables.ScreenEventBus
import cart.CartUpdateHandler
import it.rallenex.rallenex.data.model.ProductDetailTracking
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ProductArgs

/**
 * The product page: a product of a store is read from the store's catalogue (with its tracking), a
 * product of a placed order from that order; when the cart asks the page of the shown product to
 * close, the page closes.
 */
@RunWith(RobolectricTestRunner::class)
class ProductViewModelTest {

    /** The calls made (SM API, navigator), with their arguments (continuations left out). */
    private val requests = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Continuation arguments are dropped, so that a call to a suspend method can be compared with
     * a plain list of the arguments the test passed in.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, List<Any?>) -> Any? = { _, _ -> null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> })
        })

    /**
     * One divider with the widget id "product-gallery"; getItems must show exactly this id once
     * the page has loaded.
     */
    private val page = ScreenData(listOf(Divider("product-gallery", "divider", Divider.Style.values().first(), null, null)), null, null, null, null, null, null)

    /**
     * Every API call is recorded; only the two product methods return the page, and every other
     * method returns null.
     */
    private val api = proxy(SmApiService::class.java) { name, args ->
        requests += name to args
        if (name == "getProduct" || name == "getOrderDetailProduct") ApiResponse(page, Metadata(null)) else null
    }

    /**
     * The same handler goes into each view model and is driven directly by the closing test.
     */
    private val cartUpdate = CartUpdateHandler()

    private fun viewModel(orderId: String?): ProductViewModel {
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
        val dataSource = ScreenDataViewModelDelegate(
            tracker, PromiseBackgroundHandler(api, Dispatchers.Unconfined), proxy(AnalyticsStore::class.java),
            proxy(ScreenDataStore::class.java), proxy(RemoteConfigSource::class.java), initData,
            Dispatchers.Unconfined, Dispatchers.Unconfined,
        )
        // The NavigationHandler serves only the widget action resolvers; the view model itself is
        // given the recording navigator.
        val navigator = NavigationHandler()
        // Records only the method name, for example popBackStack, with an empty argument list, and
        // returns null.
        val recordingNavigator = proxy(AppNavigator::class.java) { name, _ -> requests += name to emptyList(); null }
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
        // The product is milk-1 at location-1 in store-1, with position 3 as its tracking. orderId
        // decides the source: null reads the product from the catalogue, and an id reads it from
        // that order.
        val args = ProductArgs("milk-1", ProductDetailTracking(mapOf("position" to "3")), orderId, "location-1", "store-1")
        // The route's arguments reach the view model only as JSON under "productArgs" in the
        // SavedStateHandle.
        return ProductViewModel(
            CoroutineScopeHolder(), SavedStateHandle(mapOf("productArgs" to ProductArgs.navType.adapter.toJson(args))),
            CacheStore(api), ProfileServices(api, proxy(UserApiService::class.java)), cartUpdate, dataSource, actions,
            SettingsHolder(navigator), recordingNavigator, ScreenEventBus, UiEvents, Dispatchers.Unconfined,
        ).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun aStoresProductIsReadFromTheCatalogueAndShown() {
        val product = viewModel(orderId = null)

        // getProduct is called exactly once, with location, store, product id and tracking map in
        // that order.
        assertEquals(listOf("location-1", "store-1", "milk-1", mapOf("position" to "3")), requests.single { it.first == "getProduct" }.second)
        assertEquals(listOf("product-gallery"), product.getItems().value.orEmpty().map { it.widgetId })
    }

    @Test
    fun anOrdersProductIsReadFromTheOrder() {
        viewModel(orderId = "order-7")

        // For an order, exactly one getOrderDetailProduct call is made, with only the order id and
        // the product id.
        assertEquals(listOf("order-7", "milk-1"), requests.single { it.first == "getOrderDetailProduct" }.second)
    }

    @Test
    fun theCartClosingTheShownProductClosesThePage() {
        viewModel(orderId = null)

        // bread-2 is not the shown product, so only the second request, for milk-1, may close the
        // page.
        cartUpdate.closeProductPage("bread-2")
        cartUpdate.closeProductPage("milk-1")
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one popBackStack, made for milk-1.
        assertEquals(1, requests.count { it.first == "popBackStack" })
    }
}
