/*
 * Builds StoreListCategoryViewModel with real delegates wired by hand and every service interface
 * replaced by a java.lang.reflect.Proxy, then checks what creating the view model does. The
 * SmApiService proxy records each call in requests and answers only getStoresCategory, with two
 * rows. The route's LocationArgs carry "location-1" and arguments in which "tab" is null. The main
 * looper is idled right after construction, so the loading started at creation finishes before the
 * assertions read the request, the items and the cart badge that was set to "3" beforehand.
 */
package app.store.availability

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
import it.rallenex.rallenex.data.model.NavigationArgs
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

import app.ui.composables.ScreenEventBus
import cart.CartUpdateHandler
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.LocationArgs
import org.junit.Assert.assertNull

/**
 * The stores of a category (e.g. supermarkets) in the customer's location: the stores of the route's
 * location and category are asked (route arguments without a value are not sent) and shown; the
 * cart badge of a previous store is cleared.
 */
@RunWith(RobolectricTestRunner::class)
class StoreListCategoryViewModelTest {

    /** The SM API calls made, with their arguments (continuations left out). */
    private val requests = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Each call on the proxy goes to answer with the method name and its arguments, minus the
     * Continuation that a suspend function receives. A suspend call therefore returns the answer
     * directly. The default answer returns null for every method.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, List<Any?>) -> Any? = { _, _ -> null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> })
        })

    /**
     * Builds a row whose widget id is id, with the first Divider style and no other fields; only
     * the id is read back.
     */
    private fun store(id: String) = Divider(id, "divider", Divider.Style.values().first(), null, null)

    /**
     * Every call is recorded before it is answered, and any method other than getStoresCategory
     * answers null.
     */
    private val api = proxy(SmApiService::class.java) { name, args ->
        requests += name to args
        if (name == "getStoresCategory") {
            ApiResponse(ScreenData(listOf(store("corner-market"), store("big-mart")), null, null, null, null, null, null), Metadata(null))
        } else null
    }

    /**
     * The badge count is set before the view model exists, so the null checked at the end shows
     * that creating the view model cleared it.
     */
    private val cartUpdate = CartUpdateHandler().apply { update("3") }

    private fun viewModel(): StoreListCategoryViewModel {
        val context = RuntimeEnvironment.getApplication()
        val tracker = proxy(EventTracker::class.java)
        // The StorageViewModel under init data reads through a StorageDao proxy that answers null
        // to every query. It runs on Dispatchers.Unconfined, so its coroutines start in the
        // calling thread.
        val initData = InitDataViewModel(
            proxy(UserTracker::class.java),
            StorageViewModel(
                StorageRepository(proxy(StorageDao::class.java), Clock.systemUTC()),
                CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined,
            ),
            Dispatchers.Unconfined,
            it.rallenex.rallenex.app.Application(),
        )
        // Screen loads reach the same api proxy through PromiseBackgroundHandler, so they are
        // recorded in requests too.
        val dataSource = ScreenDataViewModelDelegate(
            tracker, PromiseBackgroundHandler(api, Dispatchers.Unconfined), proxy(AnalyticsStore::class.java),
            proxy(ScreenDataStore::class.java), proxy(RemoteConfigSource::class.java), initData,
            Dispatchers.Unconfined, Dispatchers.Unconfined,
        )
        val navigator = NavigationHandler()
        val scope = CoroutineScopeHolder()
        val status = NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined)
        val availability = FirstAvailabilityHelper(CatalogService(api), status, tracker)
        // The test triggers no widget action. The resolvers share one CoroutineScopeHolder,
        // navigator and tracker.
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
        // "tab" has no value, and the expected request carries only "category", so arguments
        // without a value are dropped before the call.
        val location = LocationArgs("location-1", null, NavigationArgs(mapOf("category" to "supermarkets", "tab" to null)))
        // The route reaches the view model as JSON written by LocationArgs' nav type adapter,
        // stored under the "locationArgs" key of the SavedStateHandle.
        return StoreListCategoryViewModel(
            CoroutineScopeHolder(), CatalogService(api), ScreenEventBus, dataSource, actions, SettingsHolder(navigator),
            SavedStateHandle(mapOf("locationArgs" to LocationArgs.navType.adapter.toJson(location))), navigator, UiEvents, cartUpdate,
        ).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun theStoresOfTheCategoryAreShownAndTheCartBadgeCleared() {
        val stores = viewModel()

        // single fails if getStoresCategory was asked zero times or more than once. Its recorded
        // arguments are the location id and the filtered argument map.
        assertEquals(listOf("location-1", mutableMapOf<String, Any?>("category" to "supermarkets")), requests.single { it.first == "getStoresCategory" }.second)
        assertEquals(listOf("corner-market", "big-mart"), stores.getItems().value.orEmpty().map { it.widgetId })
        // The badge set to "3" above is expected to be null once loading is done.
        assertNull(cartUpdate.getCartItems().value)
    }
}
