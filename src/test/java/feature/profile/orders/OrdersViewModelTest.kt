/*
 * Builds an OrdersViewModel wired as in the app, where the API proxy records the search text of
 * every getOrders call. It drives the view model through search and setRefreshing while advancing
 * Robolectric's main looper by hand. Opening the list makes one request with an empty search.
 * Later requests depend on what is typed and on time passing, which idle(400) supplies. Because
 * the tests check the exact sequence of search texts, they fix the rules. Under three letters
 * nothing is asked, only the last text typed before a pause is asked, and setRefreshing(false)
 * after a search asks again with "".
 */
package feature.profile.orders

import account.AccountSession
import analytics.EventTracker
import android.accounts.AccountManager
import app.architecture.WidgetScreenViewModelActionDelegate
import app.bridge3.NetworkStatusDelegate
import app.cart.CartNetworkRepository
import app.catalog.CatalogService
import app.compose.menu.MenuEventHandler
import app.consent.ConsentManager
import app.product.compose.StoreUIActionsResolver
import app.settings.LorlaVexSettingsImpl
import app.store.availability.FirstAvailabilityHelper
import app.zendesk.ZendeskService
import availability.ui.AvailabilityUIActionsResolver
import conversation.kit.impl.LorlaVexFactory
import image.gallery.ui.ShowcaseUIActionsResolver
import it.rallenex.rallenex.feature.widget.card.CardUIActionsResolver
import analytics.UserTracker
import androidx.lifecycle.SavedStateHandle
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.dao.StorageDao
import app.initdata.InitDataViewModel
import app.logging.AnalyticsStore
import app.navigation2.NavigationHandler
import app.profile.ProfileServices
import app.remoteconfig.RemoteConfigSource
import app.screendata.ScreenDataViewModelDelegate
import app.screendata2.ScreenDataStore
import app.storage.StorageViewModel
import app.store.events.StorageRepository
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import feature.promise.PromiseBackgroundHandler
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.threeten.bp.Clock

/**
 * The orders list's search: the list opens unfiltered, a search of three letters or more asks the
 * server for the matching orders once the typing pauses, shorter ones ask nothing, and closing the
 * search bar with a search typed brings the whole list back.
 */
@RunWith(RobolectricTestRunner::class)
class OrdersViewModelTest {

    /** The search text of each orders request, in order. */
    private val searches = mutableListOf<String>()

    /**
     * Nothing is logged here; the lambda gets the method name and raw arguments, and by default
     * every method returns null.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<out Any?>) -> Any? = { _, _ -> null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args.orEmpty())
        })

    /**
     * The first argument of getOrders is cast to String and taken as the search text. Every call
     * answers an empty screen.
     */
    private val api = proxy(SmApiService::class.java) { name, args ->
        if (name == "getOrders") searches += args[0] as String
        ApiResponse(ScreenData(emptyList(), null, null, null, null, null, null), Metadata(null))
    }

    private fun viewModel(): OrdersViewModel {
        val context = RuntimeEnvironment.getApplication()
        val tracker = proxy(EventTracker::class.java)
        // InitDataViewModel receives a fresh Application instance rather than the Robolectric one
        // held in context.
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
        // One NavigationHandler is shared by the settings holder, the action resolvers and the
        // view model.
        val navigator = NavigationHandler()
        // The widget actions of the screen, resolved as the app component wires them.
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
        // The view model gets an empty SavedStateHandle, so it opens with no route arguments.
        return OrdersViewModel(
            dataSource, scope, SettingsHolder(navigator), navigator, UiEvents, ScreenEventBus,
            SavedStateHandle(), actions, ProfileServices(api, proxy(UserApiService::class.java)),
        )
    }

    /**
     * idleFor advances the paused main looper by millis and runs whatever falls due. With 400 it
     * lets a search that waits for a pause go out.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun ordersOpenUnfilteredAndALongEnoughSearchAsksForTheMatchingOrders() {
        val orders = viewModel()
        idle()
        // Opening asks once, with an empty search.
        assertEquals(listOf(""), searches)

        orders.search("mi")
        idle(400)
        // Two letters: even after 400 ms, nothing more is asked.
        assertEquals(listOf(""), searches)

        orders.search("mil")
        orders.search("milk")
        idle(400)
        // "mil" and "milk" are typed back to back, yet they give one request, for "milk", once 400
        // ms pass.
        assertEquals(listOf("", "milk"), searches)
    }

    @Test
    fun shorteningTheSearchBelowThreeLettersWhileTypingAsksForNothing() {
        val orders = viewModel()
        idle()

        orders.search("mil")
        orders.search("mi")
        // Going from "mil" to "mi" before the pause leaves no request, neither for "mil" nor for
        // the short text.
        idle(400)

        assertEquals(listOf(""), searches)
    }

    @Test
    fun closingTheSearchBarWithASearchTypedBringsTheWholeListBack() {
        val orders = viewModel()
        // setRefreshing(true) and setRefreshing(false) open and close the search bar here. There
        // is no idle after construction, yet the opening "" still comes first in the log.
        orders.setRefreshing(true)
        orders.search("milk")
        idle(400)

        orders.setRefreshing(false)
        // Closing with "milk" typed makes one more request with an empty search.
        idle(400)

        assertEquals(listOf("", "milk", ""), searches)
        // Closing also clears the query held in state.
        assertEquals("", orders.state.query)
    }
}
