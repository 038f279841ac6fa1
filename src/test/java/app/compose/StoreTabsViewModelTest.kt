/*
 * Builds a real StoreTabsViewModel whose only network is a reflective fake of SmApiService. The
 * fake logs every call in `requests` and answers store-info, availability and screen-data calls
 * with fixed responses. Every dispatcher is Unconfined, and the main looper is idled after each
 * trigger, so the sheet's loads finish before anything is asserted. Tests read the sheet's state,
 * the shared `availabilityState` and the request log. Each test follows the same order:
 * `viewModel()`, `idle()`, then assertions, with another `idle()` after every tab change or
 * action.
 */
package app.compose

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
import app.tls.AvailabilityHolder
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import app.zendesk.ZendeskService
import availability.ui.AvailabilityUIAction
import availability.ui.AvailabilityUIActionsResolver
import conversation.kit.impl.LorlaVexFactory
import feature.promise.PromiseBackgroundHandler
import image.gallery.ui.ShowcaseUIActionsResolver
import it.rallenex.rallenex.data.model.AvailabilitiesData
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.availabilities.Day
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.data.source.network.response.StoreInfoModal
import it.rallenex.rallenex.data.source.network.response.StoreInfoResponse
import it.rallenex.rallenex.data.source.network.response.StoreInfoTab
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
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

/**
 * The store-info sheet: the store's tabs with the server's selection, the availability tab's days
 * and footer message, another tab's widgets, and a widget's "see availability" action.
 */
@RunWith(RobolectricTestRunner::class)
class StoreTabsViewModelTest {

    /** The SM API calls made, with their arguments (continuations left out). */
    private val requests = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Wraps a plain string as a one-part DynamicStringComponent, so tab titles and messages
     * compare by their text.
     */
    private fun text(value: String) = DynamicStringComponent(value)

    /**
     * The only day the fake availability response returns; the first test compares the holder's
     * days against a list of this same instance.
     */
    private val day = Day(listOf(text("Mon 3")), "monday", "3", "2026-12-21", emptyList())

    /**
     * Implements any interface through java.lang.reflect.Proxy and hands `answer` the called
     * method's name and its arguments. The default answer returns null for every call.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, List<Any?>) -> Any? = { _, _ -> null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            val arguments = args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> }
            // Whatever `answer` returns becomes the proxied method's result; for a suspend method
            // it is the value the caller resumes with.
            answer(method.name, arguments)
        })

    /**
     * Every call is logged before it is answered, so calls the `when` below does not match still
     * appear in `requests`. In the store-info answer, only the second tab carries `true`, and that
     * flag is what the sheet must select.
     */
    private val api = proxy(SmApiService::class.java) { name, args ->
        requests += name to args
        // Any other method gets null; the empty ScreenData answer leaves a widget tab without
        // widgets.
        when (name) {
            "getStoreInfo" -> ApiResponse(
                StoreInfoResponse(
                    StoreInfoModal(
                        "https://cdn.example/logo.png",
                        listOf(
                            StoreInfoTab("info", null, listOf(text("Info")), "/stores/store-1/info"),
                            StoreInfoTab("availability", true, listOf(text("Delivery")), "/stores/store-1/availability"),
                        ),
                    ),
                ),
                Metadata(null),
            )
            "getAvailability" -> ApiResponse(
                AvailabilitiesData("Store", null, listOf(day), listOf(text("Order by 6 pm")), null),
                Metadata(null),
            )
            "getScreenData" -> ApiResponse(ScreenData(emptyList(), null, null, null, null, null, null), Metadata(null))
            else -> null
        }
    }

    /**
     * The view model writes loaded days into this holder, not into its own state; the field is
     * shared so a test can read it.
     */
    private val availabilityState = AvailabilityHolder(3)

    /**
     * Every collaborator is a real class except `api` and the proxied interfaces. The same `api`
     * goes to CatalogService, PromiseBackgroundHandler, CartNetworkRepository and
     * CardUIActionsResolver, so all of their traffic lands in one log.
     */
    private fun viewModel(): StoreTabsViewModel {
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
        // Screen data reaches the sheet through PromiseBackgroundHandler over the same fake `api`.
        val dataSource = ScreenDataViewModelDelegate(
            tracker, PromiseBackgroundHandler(api, Dispatchers.Unconfined), proxy(AnalyticsStore::class.java),
            proxy(ScreenDataStore::class.java), proxy(RemoteConfigSource::class.java), initData,
            Dispatchers.Unconfined, Dispatchers.Unconfined,
        )
        val navigator = NavigationHandler()
        val scope = CoroutineScopeHolder()
        val status = NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined)
        // A second CatalogService over the same `api` serves the availability helper, which the
        // availability and store resolvers share.
        val availability = FirstAvailabilityHelper(CatalogService(api), status, tracker)
        // The menu handler needs a real AccountSession and ZendeskService; the service's settings
        // point at a local address.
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
        // The route argument is stored as the nav type's JSON under "storeArgs", the form the view
        // model reads back. That is why getStoreInfo receives "location-1" and "store-1".
        val storeArgs = StoreArgs.navType.adapter.toJson(StoreArgs("location-1", "store-1"))
        return StoreTabsViewModel(
            scope, CatalogService(api), availabilityState, status, tracker, dataSource, actions,
            ScreenEventBus, SettingsHolder(navigator), navigator, UiEvents,
            SavedStateHandle(mapOf("storeArgs" to storeArgs)),
        )
    }

    /**
     * Runs every task queued on Robolectric's main looper; without it, work posted by the view
     * model would not run before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theSheetOpensOnTheServersTabAndShowsItsAvailability() {
        val sheet = viewModel()
        idle()

        // `getState()` is a snapshot, so each check after an action calls it again.
        val state = sheet.getState()
        assertEquals("https://cdn.example/logo.png", state.logo)
        // The server's flagged tab is selected, not the first one.
        assertEquals(listOf(false, true), state.tabs.map { it.isSelected })
        // Asked for the store of the navigation arguments, with no tab or funnel given.
        assertEquals(listOf("location-1", "store-1", null, null), requests.first { it.first == "getStoreInfo" }.second)
        // The availability tab loads through its own endpoint: the days for the day selector and the
        // footer message as the tab's content.
        assertEquals(listOf("stores/store-1/availability"), requests.first { it.first == "getAvailability" }.second)
        // The days end up in the shared holder, not in the sheet's state.
        assertEquals(listOf(day), availabilityState.state.days)
        val content = state.content
        // The footer message of the availability response becomes the `message` of Content.
        assertTrue(content is LoadState.Content)
        assertEquals("Order by 6 pm", (content as LoadState.Content).message?.text)
    }

    @Test
    fun anotherTabShowsItsWidgetsAndAWidgetCanSwitchBackToAvailability() {
        val sheet = viewModel()
        idle()

        // The first tab is the info tab, the one the server did not flag.
        sheet.selectTab(sheet.getState().tabs.first())
        idle()
        assertEquals(listOf(true, false), sheet.getState().tabs.map { it.isSelected })
        // `requests.last()` is the info tab's load: its link "/stores/store-1/info" goes out as
        // "stores/store-1/info".
        assertEquals(listOf("stores/store-1/info"), requests.last().second)
        // The fake's empty ScreenData gives this tab no widgets, hence Empty.
        assertTrue(sheet.getState().content is LoadState.Empty)

        // A widget of the tab asks for the availability tab.
        sheet.unregister(AvailabilityUIAction.SwitchToAvailabilityTab)
        idle()
        assertEquals(listOf(false, true), sheet.getState().tabs.map { it.isSelected })
        // The switch loads the availability tab again through its endpoint rather than reusing the
        // first load.
        assertEquals("getAvailability", requests.last().first)
    }
}
