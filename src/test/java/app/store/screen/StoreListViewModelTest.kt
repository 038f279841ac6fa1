/*
 * Builds StoreListViewModel by hand, with every service interface replaced by a
 * java.lang.reflect.Proxy, and checks the page requests it makes. The SmApiService proxy records
 * each call and answers getDallaVel with the rows "bread" and "milk". The route's StoreArgs name
 * location "location-1" and store "store-1". After the first page, a scroll reported through
 * onListScrolled must ask for another page with take 20 and skip 20. The main looper is idled
 * after each step so the queued loads run before anything is read.
 */
package app.store.screen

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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Clock

import app.ui.composables.ScreenEventBus
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs

/**
 * The store's quick shopping list: the first page of the route's store is asked and shown;
 * scrolling near its end asks the page after the items shown (skip = items already loaded).
 */
@RunWith(RobolectricTestRunner::class)
class StoreListViewModelTest {

    /** The SM API calls made, with their arguments (continuations left out). */
    private val requests = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Calls on the proxy go to answer with the method name and the arguments, minus the
     * Continuation of a suspend call. By default every method returns null.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, List<Any?>) -> Any? = { _, _ -> null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> })
        })

    /**
     * Builds a list row whose widget id is id; only the id is read back.
     */
    private fun row(id: String) = Divider(id, "divider", Divider.Style.values().first(), null, null)

    private val api = proxy(SmApiService::class.java) { name, args ->
        requests += name to args
        // Every other method is still recorded and answers null.
        if (name == "getDallaVel") {
            ApiResponse(ScreenData(listOf(row("bread"), row("milk")), null, null, null, null, null, null), Metadata(null))
        } else null
    }

    /**
     * All delegates use Dispatchers.Unconfined, so the coroutines they start run in the calling
     * thread until their first suspension.
     */
    private fun viewModel(): StoreListViewModel {
        val context = RuntimeEnvironment.getApplication()
        val tracker = proxy(EventTracker::class.java)
        // The storage under init data reads a StorageDao proxy that answers null to every query.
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
        // The location and store reach the view model as JSON written by StoreArgs' nav type
        // adapter under "storeArgs". Idling the main looper lets the first page load before the
        // view model is returned.
        return StoreListViewModel(
            dataSource, CoroutineScopeHolder(), SettingsHolder(navigator), navigator, CatalogService(api), UiEvents, ScreenEventBus,
            SavedStateHandle(mapOf("storeArgs" to StoreArgs.navType.adapter.toJson(StoreArgs("location-1", "store-1")))),
            actions,
        ).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun theFirstPageAndThenTheNextPageOfTheStoresListAreAsked() {
        val list = viewModel()
        // The first page's rows appear in the order the response lists them.
        assertEquals(listOf("bread", "milk"), list.getItems().value.orEmpty().map { it.widgetId })

        // As the list does when its last rows come into view.
        list.onListScrolled(2, 1)
        // Idling again lets the page request started by the scroll run before the requests are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        // locationId, storeId, args, take, skip
        val pages = requests.filter { it.first == "getDallaVel" }.map { it.second }
        // The first page is asked with an empty args map, take 20 and skip 0.
        assertEquals(listOf("location-1", "store-1", HashMap<String, Any?>(), 20, 0), pages[0])
        // For the second page only take and skip are compared, and both are expected to be 20.
        assertEquals(listOf(20, 20), pages[1].takeLast(2))
    }
}
