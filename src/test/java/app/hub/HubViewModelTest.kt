/*
 * Builds a HubViewModel from its real collaborators, with interfaces replaced by reflective
 * proxies. It checks that the view model loads the hub for the location and tab held in its saved
 * state. Every SmApiService call is recorded in requests: getHub answers with a screen of one
 * divider and a header with two tabs, and every other call answers null. Unconfined dispatchers
 * start coroutines on the calling thread. After construction the main looper is idled, so the
 * assertions read the finished state.
 */
package app.hub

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
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Clock

import app.ui.compose.AppIcon
import app.ui.composables.ScreenEventBus
import app.ui.icons.DynamicIconFactory
import app.ui.theme.Color2
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Header
import it.rallenex.rallenex.data.model.TabItem
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.LocationArgs

/**
 * The hub of stores: the hub of the route's location is asked for the route's tab and shown; the
 * header's tabs come with it, the tab the answer marks selected being the selected one.
 */
@RunWith(RobolectricTestRunner::class)
class HubViewModelTest {

    /** The SM API calls made, with their arguments (continuations left out). */
    private val requests = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Wraps a java.lang.reflect.Proxy for the interface. Each call is passed to answer with the
     * method's name and its arguments, minus any Continuation, so a suspend function looks like a
     * plain call. A null args array, from a method with no parameters, becomes an empty list.
     * Without an answer every call returns null, so a method with a primitive return type would
     * throw.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, List<Any?>) -> Any? = { _, _ -> null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> })
        })

    /**
     * The label and the fifth argument are both value, and both icons are the same chevron. The
     * selected flag is what the view model has to pick up.
     */
    private fun tab(value: String, selected: Boolean) = TabItem(
        listOf(DynamicStringComponent(value = value)),
        DynamicIconFactory.create(AppIcon.ICO_CHEVRON_DOWN, Color2.WHITE),
        DynamicIconFactory.create(AppIcon.ICO_CHEVRON_DOWN, Color2.WHITE),
        selected, value, null,
    )

    /**
     * Only linkProfile and tabs are set. The second tab, "express", is marked selected and is also
     * the route's tab.
     */
    private val header = Header(
        title = null, buttonBack = null, cartSummary = null, buttonSave = null, iconSave = null, buttonEmpty = null,
        iconEmpty = null, buttonClose = null, favorite = null, storeListLink = null, linkProfile = "everli://menu",
        searchBar = null, help = null, isHidden = null, color = null, logo = null, address = null,
        tabs = listOf(tab("stores", false), tab("express", true)), label = null, labelIcon = null, logoUrl = null,
        backgroundColor = null,
    )

    /**
     * Each call is recorded before it is answered, so the test can read the arguments getHub
     * received.
     */
    private val api = proxy(SmApiService::class.java) { name, args ->
        requests += name to args
        if (name == "getHub") {
            // Only the widget id is checked, so the first declared Divider style is used.
            ApiResponse(ScreenData(listOf(Divider("stores-near-you", "divider", Divider.Style.values().first(), null, null)), header, null, null, null, null, null), Metadata(null))
        } else null
    }

    /**
     * Wires the graph by hand, in dependency order. Storage comes first, then the init data built
     * on it, then the screen-data delegate built on both, then the action delegate, and finally
     * the view model.
     */
    private fun viewModel(): HubViewModel {
        val context = RuntimeEnvironment.getApplication()
        val tracker = proxy(EventTracker::class.java)
        // The DAO proxy returns an empty flow for observeByName, so storage observers complete
        // without values. Every other DAO call returns null.
        val storage = StorageViewModel(
            StorageRepository(proxy(StorageDao::class.java) { name, _ -> if (name == "observeByName") emptyFlow<Any?>() else null }, Clock.systemUTC()),
            CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined,
        )
        val initData = InitDataViewModel(
            proxy(UserTracker::class.java),
            storage,
            Dispatchers.Unconfined,
            it.rallenex.rallenex.app.Application(),
        )
        // PromiseBackgroundHandler gets the same recording api proxy as the CatalogService passed
        // to the view model, so requests sees calls from either.
        val dataSource = ScreenDataViewModelDelegate(
            tracker, PromiseBackgroundHandler(api, Dispatchers.Unconfined), proxy(AnalyticsStore::class.java),
            proxy(ScreenDataStore::class.java), proxy(RemoteConfigSource::class.java), initData,
            Dispatchers.Unconfined, Dispatchers.Unconfined,
        )
        val navigator = NavigationHandler()
        val scope = CoroutineScopeHolder()
        val status = NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined)
        val availability = FirstAvailabilityHelper(CatalogService(api), status, tracker)
        // All resolvers share one scope, tracker and navigator.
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
        // The saved state carries the route: locationArgs encoded with its nav type's JSON
        // adapter, and the tab "express". These are the values the first assertion expects getHub
        // to receive.
        return HubViewModel(
            CoroutineScopeHolder(), CatalogService(api), ScreenEventBus, dataSource, actions, SettingsHolder(navigator), navigator,
            storage, UiEvents, initData,
            SavedStateHandle(mapOf("locationArgs" to LocationArgs.navType.adapter.toJson(LocationArgs("location-1")), "tab" to "express")),
        ).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun theHubOfTheRoutesLocationIsShownWithItsTabs() {
        val hub = viewModel()

        // locationId, tab, extra parameters
        assertEquals(listOf("location-1", "express", emptyMap<String, Any?>()), requests.first { it.first == "getHub" }.second)
        // orEmpty turns missing items into an empty list, so the comparison fails with a readable
        // mismatch instead of a null error. Only widget ids are compared.
        assertEquals(listOf("stores-near-you"), hub.getItems().value.orEmpty().map { it.widgetId })
        // The tabs pass through unchanged. Index 1 follows from "express" being the second tab and
        // the one marked selected.
        assertEquals(header.tabs, hub.state.tabs)
        assertEquals(1, hub.state.selectedTabIndex)
        // The header's linkProfile is exposed as menuLink.
        assertEquals("everli://menu", hub.state.header?.menuLink)
    }
}
