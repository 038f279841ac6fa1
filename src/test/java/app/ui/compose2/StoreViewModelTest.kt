/*
 * Builds a real StoreViewModel over real collaborators. Every service interface is replaced by a
 * java.lang.reflect.Proxy, and every dispatcher is Unconfined, so coroutine work runs inline on
 * the test thread. The SM API proxy records each call and answers getStore with one divider and a
 * header that carries a logo and a colour. After idling the main looper, the test checks the
 * getStore arguments, the item list, and the splash, logo and colour in the view-model state.
 */
package app.ui.compose2

import account.AccountSession
import analytics.EventTracker
import analytics.UserTracker
import android.accounts.AccountManager
import android.os.Looper
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import app.architecture.WidgetScreenViewModelActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.NetworkStatusDelegate
import app.bridge3.SettingsHolder
import app.cart.CartDatabaseRepository
import app.cart.CartNetworkRepository
import app.cart.CartRepository
import app.catalog.CatalogService
import app.compose.menu.MenuEventHandler
import app.consent.ConsentManager
import app.dao.BulkDao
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
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import app.zendesk.ZendeskService
import availability.ui.AvailabilityUIActionsResolver
import cart.CartUpdateHandler
import cart.CartViewModel
import conversation.kit.impl.LorlaVexFactory
import feature.promise.PromiseBackgroundHandler
import image.gallery.ui.ShowcaseUIActionsResolver
import it.rallenex.rallenex.data.model.Divider
import it.rallenex.rallenex.data.model.Header
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreHomeArgs
import it.rallenex.rallenex.feature.widget.card.CardUIActionsResolver
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Clock

/**
 * The store page: opening a store asks the backend for its page (first page, the app's page size),
 * shows its widgets and takes the store's logo and colour from the page header, ending the splash.
 */
@RunWith(RobolectricTestRunner::class)
class StoreViewModelTest {

    /** The SM API calls made, with their arguments (continuations left out). */
    private val requests = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Only logoUrl and backgroundColor are set; every other header field is null, so the
     * assertions depend on just those two.
     */
    private val header = Header(
        title = null, buttonBack = null, cartSummary = null, buttonSave = null, iconSave = null,
        buttonEmpty = null, iconEmpty = null, buttonClose = null, favorite = null, storeListLink = null,
        linkProfile = null, searchBar = null, help = null, isHidden = null, color = null, logo = null,
        address = null, tabs = null, label = null, labelIcon = null,
        logoUrl = "https://cdn.example/store-1.png", backgroundColor = "#FF336699",
    )

    /**
     * Makes an interface stub that passes each call to answer with the method name and its
     * arguments. It drops the Continuation that a suspend function receives, so recorded argument
     * lists match the Kotlin signature. A plain value returned to a suspend method completes it at
     * once without suspending, and any method answer does not handle yields null.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, List<Any?>) -> Any? = { _, _ -> null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> })
        })

    private val api = proxy(SmApiService::class.java) { name, args ->
        requests += name to args
        // getStore gets a single divider with id "top" plus the header above, and empty metadata.
        // Any call not listed returns null.
        when (name) {
            "getStore" -> ApiResponse(
                ScreenData(listOf(Divider("top", "divider", Divider.Style.values().first(), null, null)), header, null, null, null, null, null),
                Metadata(null),
            )
            // The cart summary is not part of this test: it fails, which leaves the page as it is.
            "getCartSummary" -> throw IOException("no cart")
            else -> null
        }
    }

    /**
     * Wires the view model by hand from the same api proxy, so every request the whole chain makes
     * lands in requests.
     */
    private fun viewModel(): StoreViewModel {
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
        // The screen-data delegate fetches the page through PromiseBackgroundHandler on the api
        // proxy. The ScreenDataStore stub answers false to contains, which is the uncached path
        // that shows the splash.
        val dataSource = ScreenDataViewModelDelegate(
            tracker, PromiseBackgroundHandler(api, Dispatchers.Unconfined), proxy(AnalyticsStore::class.java),
            // Nothing cached yet.
            proxy(ScreenDataStore::class.java) { name, _ -> if (name == "contains") false else null },
            proxy(RemoteConfigSource::class.java), initData,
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
        val cart = CartViewModel(
            CartRepository(CartDatabaseRepository(proxy(BulkDao::class.java), Clock.systemUTC()), CartNetworkRepository(api)),
            CartUpdateHandler(), UiEvents,
        )
        // The route arguments reach the view model as JSON under "storeHomeArgs", encoded with the
        // nav type's own adapter so they decode the same way. "location-1" and "store-1" are what
        // getStore must receive.
        val storeHomeArgs = StoreHomeArgs.navType.adapter.toJson(StoreHomeArgs(null, null, "location-1", "store-1"))
        return StoreViewModel(
            scope, CatalogService(api), cart, dataSource, actions, ScreenEventBus, SettingsHolder(navigator),
            SavedStateHandle(mapOf("storeHomeArgs" to storeHomeArgs)), navigator, initData, UiEvents,
            Dispatchers.Unconfined,
        )
    }

    @Test
    fun openingAStoreShowsItsPageWithTheStoresLogoAndColour() {
        val store = viewModel()
        // Runs everything posted to the main looper before the requests and state are read.
        shadowOf(Looper.getMainLooper()).idle()

        // The first page of the store of the route's arguments, with the app's page size.
        assertEquals(listOf("location-1", "store-1", store.itemCount, 0), requests.first { it.first == "getStore" }.second)
        // The page's single divider is the only item, identified by its widgetId.
        assertEquals(listOf("top"), store.getItems().value.orEmpty().map { it.widgetId })
        val state = store.state
        // Not cached, so the splash showed; the page's header ends it.
        assertFalse(state.showSplashAnimation)
        assertEquals("https://cdn.example/store-1.png", state.storeLogo)
        // The header's "#FF336699" string is read as ARGB, so it equals Color(0xFF336699) with
        // full alpha.
        assertEquals(Color(0xFF336699), state.storeColor)
    }
}
