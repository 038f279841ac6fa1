/*
 * Builds a ShoppingListsViewModel over real delegates and fills every other dependency with
 * interface proxies. Its SmApiService proxy records the (location, store) pair of each
 * getShoppingLists call. The test checks that creating the view model fetches once, using the ids
 * from the saved-state storeArgs JSON, and that refresh fetches again with the same ids.
 * Unconfined dispatchers, together with idling the main looper, let the fetches finish before each
 * assertion.
 */
package feature.shoppinglists

import account.AccountSession
import analytics.EventTracker
import analytics.UserTracker
import android.accounts.AccountManager
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.architecture.WidgetScreenViewModelActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.NetworkStatusDelegate
import app.cart.CartNetworkRepository
import app.catalog.CatalogService
import app.compose.menu.MenuEventHandler
import app.consent.ConsentManager
import app.dao.StorageDao
import app.initdata.InitDataViewModel
import app.logging.AnalyticsStore
import app.navigation2.NavigationHandler
import app.product.compose.StoreUIActionsResolver
import app.profile.ProfileServices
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
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.UserApiService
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

/** The shopping lists page: opening it and refreshing it fetch the lists of the store it was opened for. */
@RunWith(RobolectricTestRunner::class)
class ShoppingListsViewModelTest {

    /** (location, store) of each shopping-lists request. */
    private val requests = mutableListOf<Pair<String?, String?>>()

    /**
     * Routes every call on the proxy to answer with the method name and its arguments, or an empty
     * array for methods that take none. The default answer is null, which fits methods returning
     * objects or Unit but not primitives.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<out Any?>) -> Any? = { _, _ -> null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args.orEmpty())
        })

    /**
     * Every method, whatever its name, answers with an empty page. Only getShoppingLists is
     * recorded, with its first two arguments taken as location and store ids.
     */
    private val api = proxy(SmApiService::class.java) { name, args ->
        if (name == "getShoppingLists") requests += args[0] as String? to args[1] as String?
        ApiResponse(ScreenData(emptyList(), null, null, null, null, null, null), Metadata(null))
    }

    private fun viewModel(): ShoppingListsViewModel {
        val context = RuntimeEnvironment.getApplication()
        val tracker = proxy(EventTracker::class.java)
        // InitDataViewModel gets a storage stack over a proxied DAO and a directly constructed
        // Application.
        val initData = InitDataViewModel(
            proxy(UserTracker::class.java),
            StorageViewModel(
                StorageRepository(proxy(StorageDao::class.java), Clock.systemUTC()),
                CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined,
            ),
            Dispatchers.Unconfined,
            it.rallenex.rallenex.app.Application(),
        )
        // The promise handler shares the recording API, so any fetch it makes also gets the empty
        // page.
        val screenStore = ScreenDataViewModelDelegate(
            tracker, PromiseBackgroundHandler(api, Dispatchers.Unconfined), proxy(AnalyticsStore::class.java),
            proxy(ScreenDataStore::class.java), proxy(RemoteConfigSource::class.java), initData,
            Dispatchers.Unconfined, Dispatchers.Unconfined,
        )
        // The widget actions of the page, resolved as the app component wires them.
        val navigator = NavigationHandler()
        // One scope holder is shared by the view model and every resolver below.
        val scope = CoroutineScopeHolder()
        val status = NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined)
        // The same availability helper serves both the availability resolver and the store
        // resolver.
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
        // The ids 12 and 34 read from here are the pair expected in every recorded request.
        val args = SavedStateHandle(mapOf("storeArgs" to """{"locationId":"12","storeId":"34"}"""))
        return ShoppingListsViewModel(scope, ProfileServices(api, proxy(UserApiService::class.java)), screenStore, actions, args)
    }

    @Test
    fun openingAndRefreshingFetchTheListsOfTheStore() {
        val lists = viewModel()
        // Runs the work posted to the main looper, so the opening fetch has been made.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Pair<String?, String?>>("12" to "34"), requests)

        lists.refresh()
        shadowOf(Looper.getMainLooper()).idle()

        // A second, equal pair shows that refresh reuses the store ids given at creation.
        assertEquals(listOf<Pair<String?, String?>>("12" to "34", "12" to "34"), requests)
    }
}
