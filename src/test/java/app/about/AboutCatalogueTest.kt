/*
 * Builds the about screen's view model and its whole dependency graph by hand, with proxies for
 * the services and a storage table that holds nothing, then waits for its catalogue to load. The
 * tests read the loaded state (body widgets, filtered list and sticky widget) and change the type
 * filter to watch the filtered list narrow and return. The view model is given Dispatchers.IO, so
 * building it polls the state until widgets appear.
 */
package app.about

import account.AccountSession
import analytics.EventTracker
import analytics.UserTracker
import android.accounts.AccountManager
import android.os.Looper
import androidx.lifecycle.MutableLiveData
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
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import app.zendesk.ZendeskService
import availability.ui.AvailabilityUIActionsResolver
import conversation.kit.impl.LorlaVexFactory
import environment.EnvironmentStorage
import feature.promise.PromiseBackgroundHandler
import image.gallery.ui.ShowcaseUIActionsResolver
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.feature.widget.card.CardUIActionsResolver
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Clock

/**
 * The debug about screen's widget catalogue: the bundled widgets_catalog.json and
 * sticky_widgets_catalog.json, read through the app's widget adapters, come before the in-code
 * sections; the type filter narrows the list.
 */
@RunWith(RobolectricTestRunner::class)
class AboutCatalogueTest {

    /**
     * Each call returns answer(method name), which is null by default; arguments are ignored.
     */
    private fun <T> proxy(type: Class<T>, answer: (String) -> Any? = { null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) })

    /** The about screen's view model, built as AboutViewModelProvider builds it, once its catalogue is in. */
    private fun aboutScreen(): CartItemWidgetViewModel {
        val context = RuntimeEnvironment.getApplication()
        val api = proxy(SmApiService::class.java)
        val tracker = proxy(EventTracker::class.java)
        // An empty storage table: nothing stored, nothing observed.
        val dao = proxy(StorageDao::class.java) { name ->
            when (name) {
                "observeByName" -> flowOf(null)
                "get" -> MutableLiveData(null)
                else -> null
            }
        }
        // An Unconfined scope and dispatcher make storage work run on the calling thread.
        val storage = StorageViewModel(
            StorageRepository(dao, Clock.systemUTC()), CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined,
        )
        // Init data receives the same storage view model as the view model built below.
        val initData = InitDataViewModel(
            proxy(UserTracker::class.java), storage, Dispatchers.Unconfined, it.rallenex.rallenex.app.Application(),
        )
        val dataSource = ScreenDataViewModelDelegate(
            tracker, PromiseBackgroundHandler(api, Dispatchers.Unconfined), proxy(AnalyticsStore::class.java),
            proxy(ScreenDataStore::class.java), proxy(RemoteConfigSource::class.java), initData,
            Dispatchers.Unconfined, Dispatchers.Unconfined,
        )
        // One NavigationHandler is shared by the action delegate, the store resolver, the menu
        // handler, the settings holder and the view model.
        val navigator = NavigationHandler()
        // This scope holder serves the action resolvers; the view model gets a separate one.
        val scope = CoroutineScopeHolder()
        val status = NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined)
        // The same availability helper is used by both the availability resolver and the store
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
        // The last argument is Dispatchers.IO, so part of the work can run on a background thread,
        // and the state may still be empty when construction returns.
        val viewModel = CartItemWidgetViewModel(
            CoroutineScopeHolder(), EnvironmentStorage(storage), storage, navigator, ScreenEventBus, dataSource,
            actions, SettingsHolder(navigator), UiEvents, context, Dispatchers.IO,
        )
        // Polls for up to 10 seconds. Each round runs the posted main-looper work and then sleeps
        // 50 ms, until body widgets appear. On timeout the view model is returned anyway, and the
        // tests' assertions then fail on the empty state.
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.state.bodyWidgets.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return viewModel
    }

    @Test
    fun theCatalogueStartsWithTheBundledWidgetsAndShowsTheStickyOne() {
        val state = aboutScreen().state

        // The first widget comes from the bundled catalogue, ahead of the in-code sections.
        assertEquals("catalog-title", state.bodyWidgets.first()?.widgetId)
        assertTrue(state.bodyWidgets.any { it?.widgetType == "collapsible-list" })
        // With no filter set, the filtered list is the whole body list.
        assertEquals(state.bodyWidgets, state.filteredWidgets)
        // The sticky slot holds a Button from the sticky catalogue file.
        assertEquals("catalog-sticky-button", (state.stickyWidget as Button).widgetId)
    }

    @Test
    fun theTypeFilterKeepsOnlyWidgetsOfThatType() {
        val viewModel = aboutScreen()

        // The filter text has surrounding spaces yet still matches, so it is expected to be
        // trimmed before the comparison.
        viewModel.onWidgetTypeFilterChange(" Button ")

        // Only the two button widgets remain, in the order of the body list.
        assertEquals(
            listOf("catalog-button-primary", "catalog-button-outline"),
            viewModel.state.filteredWidgets.map { it?.widgetId },
        )
        // An empty filter restores the full list.
        viewModel.onWidgetTypeFilterChange("")
        assertEquals(viewModel.state.bodyWidgets, viewModel.state.filteredWidgets)
    }
}
