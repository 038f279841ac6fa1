/*
 * Holds one Provider per widget screen view model, each with a constant KEY. get() reads the
 * navigator from the app component once and passes that object twice: directly, and wrapped in a
 * SettingsHolder by settingsFor. It passes it alongside the shared UiEvents and ScreenEventBus
 * objects and the SavedStateHandle captured at construction. Screen-specific data sources are
 * built around the backend service inside get(), so every call yields a fresh repository or
 * service. settingsFor casts the navigator to NavigationHandler, so get() throws
 * ClassCastException unless the navigator binding is a NavigationHandler.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.di.map.Provider
import app.navigation2.AppNavigator
import app.navigation2.NavigationHandler
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import app.catalog.CatalogService
import app.debug.DebugNetworkRepository
import app.playground.PlaygroundViewModel
import app.plus.thankyou.PlusThankYouViewModel
import app.savings.SavingsRepository
import app.savings.SavingsViewModel
import app.store.screen.StoreListViewModel
import app.torvenor.TorveNorViewModel
import app.list.SearchViewModel
import app.bridge3.NetworkStatusDelegate
import app.tls.AvailabilityHolder
import app.checkout.CheckoutNetworkSource
import it.rallenex.rallenex.data.checkout.CheckoutMediatorRepository

// Providers of the widget screens' view models reached from the navigation graph (as
// HubViewModelProvider): each builds a new view model with its own delegate scope, screen-data
// delegate and widget action delegate from the app-wide component, with the destination's
// SavedStateHandle. ViewModelCFactory registers each under its KEY.

private fun AppComponent.settingsFor(navigator: AppNavigator) = SettingsHolder(navigator as NavigationHandler)

/** The plus landing page (subscription plans). */
class LandingPlusViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<feature.landingplus.LandingPlusViewModel> {

    // Nothing is kept between calls: each call creates a new CoroutineScopeHolder and
    // SettingsHolder, so two view models built here never share a scope holder.
    override fun get(): feature.landingplus.LandingPlusViewModel {
        // The navigator is read once so the settings holder and the view model receive the same
        // navigator object; settingsFor's cast requires it to be a NavigationHandler.
        val navigator = app.navigationHandlerProvider.get()
        // Arguments bind by position, and the view models here take the same objects in different
        // orders, so check the constructor before reordering or copying an argument list from a
        // neighbour.
        return feature.landingplus.LandingPlusViewModel(
            app.newScreenDataViewModelDelegate(), CoroutineScopeHolder(), app.settingsFor(navigator),
            app.smApiServiceProvider.get(), navigator, UiEvents, ScreenEventBus, savedStateHandle,
            app.widgetActionDelegateProvider.get(),
        )
    }

    companion object {
        /**
         * Like every KEY in this file, it spells out the view model's fully qualified class name.
         */
        const val KEY = "feature.landingplus.LandingPlusViewModel"
    }
}

/** The plus subscription's thank-you page. */
class PlusThankYouViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<PlusThankYouViewModel> {

    override fun get(): PlusThankYouViewModel {
        // The navigator is fetched anew on each get(), so whether screens share one instance
        // depends on the scope of the app's navigator provider.
        val navigator = app.navigationHandlerProvider.get()
        // Same arguments in the same order as LandingPlusViewModel, with the backend service
        // passed directly rather than wrapped in a repository.
        return PlusThankYouViewModel(
            app.newScreenDataViewModelDelegate(), CoroutineScopeHolder(), app.settingsFor(navigator),
            app.smApiServiceProvider.get(), navigator, UiEvents, ScreenEventBus, savedStateHandle,
            app.widgetActionDelegateProvider.get(),
        )
    }

    companion object {
        const val KEY = "app.plus.thankyou.PlusThankYouViewModel"
    }
}

/** The savings tab. */
class SavingsViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<SavingsViewModel> {

    override fun get(): SavingsViewModel {
        val navigator = app.navigationHandlerProvider.get()
        // A new SavingsRepository is wrapped around the backend service on each call; here the
        // scope holder comes first and the screen-data delegate fourth.
        return SavingsViewModel(
            CoroutineScopeHolder(), SavingsRepository(app.smApiServiceProvider.get()), ScreenEventBus,
            app.newScreenDataViewModelDelegate(), app.widgetActionDelegateProvider.get(), app.settingsFor(navigator),
            navigator, UiEvents, savedStateHandle,
        )
    }

    companion object {
        const val KEY = "app.savings.SavingsViewModel"
    }
}

/** The profile's orders list. */
class OrdersViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<feature.profile.orders.OrdersViewModel> {

    override fun get(): feature.profile.orders.OrdersViewModel {
        val navigator = app.navigationHandlerProvider.get()
        // The profile services come last, after the widget action delegate; ProfileMenuViewModel
        // takes this exact list.
        return feature.profile.orders.OrdersViewModel(
            app.newScreenDataViewModelDelegate(), CoroutineScopeHolder(), app.settingsFor(navigator), navigator,
            UiEvents, ScreenEventBus, savedStateHandle, app.widgetActionDelegateProvider.get(),
            app.profileServicesProvider.get(),
        )
    }

    companion object {
        const val KEY = "feature.profile.orders.OrdersViewModel"
    }
}

/** The profile menu. */
class ProfileMenuViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<selmenix.ProfileMenuViewModel> {

    override fun get(): selmenix.ProfileMenuViewModel {
        val navigator = app.navigationHandlerProvider.get()
        // The argument list is identical to OrdersViewModel's, and both end with the profile
        // services.
        return selmenix.ProfileMenuViewModel(
            app.newScreenDataViewModelDelegate(), CoroutineScopeHolder(), app.settingsFor(navigator), navigator,
            UiEvents, ScreenEventBus, savedStateHandle, app.widgetActionDelegateProvider.get(),
            app.profileServicesProvider.get(),
        )
    }

    companion object {
        const val KEY = "selmenix.ProfileMenuViewModel"
    }
}

/** The widget playground (debug). */
class PlaygroundViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<PlaygroundViewModel> {

    override fun get(): PlaygroundViewModel {
        val navigator = app.navigationHandlerProvider.get()
        // The debug repository sits between the navigator and UiEvents and wraps the same backend
        // service the other screens use.
        return PlaygroundViewModel(
            app.newScreenDataViewModelDelegate(), CoroutineScopeHolder(), app.settingsFor(navigator), navigator,
            DebugNetworkRepository(app.smApiServiceProvider.get()), UiEvents, ScreenEventBus,
            savedStateHandle, app.widgetActionDelegateProvider.get(),
        )
    }

    companion object {
        const val KEY = "app.playground.PlaygroundViewModel"
    }
}

/** A store list (the stores of a category or of the location). */
class StoreListViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<StoreListViewModel> {

    override fun get(): StoreListViewModel {
        val navigator = app.navigationHandlerProvider.get()
        // A fresh CatalogService over the backend service supplies the store data, in the same
        // slot where the playground passes its debug repository.
        return StoreListViewModel(
            app.newScreenDataViewModelDelegate(), CoroutineScopeHolder(), app.settingsFor(navigator), navigator,
            CatalogService(app.smApiServiceProvider.get()), UiEvents, ScreenEventBus, savedStateHandle,
            app.widgetActionDelegateProvider.get(),
        )
    }

    companion object {
        const val KEY = "app.store.screen.StoreListViewModel"
    }
}

/** The plus dashboard (the subscription's page); its holder carries the backend service. */
class TorveNorViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<TorveNorViewModel> {

    override fun get(): TorveNorViewModel {
        val navigator = app.navigationHandlerProvider.get()
        // The availability holder comes before the navigator here, unlike the catalog and debug
        // sources, which follow it.
        return TorveNorViewModel(
            app.newScreenDataViewModelDelegate(), CoroutineScopeHolder(), app.settingsFor(navigator),
            AvailabilityHolder(app.smApiServiceProvider.get()), navigator, UiEvents, ScreenEventBus, savedStateHandle,
            app.widgetActionDelegateProvider.get(),
        )
    }

    companion object {
        const val KEY = "app.torvenor.TorveNorViewModel"
    }
}

/** The order's thank-you page: the checkout's network source over the local cart. */
class ThankYouViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<thankyou.ThankYouViewModel> {

    override fun get(): thankyou.ThankYouViewModel {
        val navigator = app.navigationHandlerProvider.get()
        // The mediator combines a new checkout network source, built with a second argument of 0,
        // and the cart database repository from the app component. As in Savings and Search,
        // ScreenEventBus precedes UiEvents.
        return thankyou.ThankYouViewModel(
            CoroutineScopeHolder(),
            CheckoutMediatorRepository(CheckoutNetworkSource(app.smApiServiceProvider.get(), 0), app.cartDatabaseRepositoryProvider.get()),
            app.newScreenDataViewModelDelegate(), app.widgetActionDelegateProvider.get(), app.settingsFor(navigator),
            navigator, ScreenEventBus, UiEvents, savedStateHandle,
        )
    }

    companion object {
        const val KEY = "thankyou.ThankYouViewModel"
    }
}

/** The product search of a store (suggestions, results, barcode search). */
class SearchViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<SearchViewModel> {

    override fun get(): SearchViewModel {
        val navigator = app.navigationHandlerProvider.get()
        // Unlike the other screens in this file, search also gets the event tracker, its own
        // NetworkStatusDelegate on the IO and Main dispatchers, and the app's init-data view
        // model.
        return SearchViewModel(
            CoroutineScopeHolder(), search.SearchRepository(app.smApiServiceProvider.get()), app.eventTrackerProvider.get(),
            app.newScreenDataViewModelDelegate(), NetworkStatusDelegate(kotlinx.coroutines.Dispatchers.IO, kotlinx.coroutines.Dispatchers.Main),
            app.widgetActionDelegateProvider.get(), app.settingsFor(navigator), navigator, ScreenEventBus,
            app.initDataViewModelProvider.get(), UiEvents, savedStateHandle,
        )
    }

    companion object {
        const val KEY = "app.list.SearchViewModel"
    }
}
