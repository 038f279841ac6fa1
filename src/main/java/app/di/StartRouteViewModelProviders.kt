package app.di

import app.cart.replacement.ReplacementsSelectionViewModel
import app.checkout.ui.OrderClaimsModalViewModel
import app.claim.OrderClaimNotesModalViewModel
import app.claim.thankyou.OrderClaimThankYouViewModel
import app.clickcollect.ui.InfoAlertViewModel
import app.compose.StoreTabsViewModel
import app.jalvefen.JalveFenViewModel
import androidx.lifecycle.SavedStateHandle
import app.bridge3.CoroutineScopeHolder
import app.bridge3.NetworkStatusDelegate
import app.bridge3.SettingsHolder
import app.catalog.CatalogService
import app.checkout.CheckoutNetworkSource
import app.di.map.Provider
import app.navigation2.NavigationHandler
import app.privacy.gpp.GppStringHandler
import app.tls.AvailabilityHolder
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import kotlinx.coroutines.Dispatchers

// Providers of the view models that the graph's routes and widgets ask hiltViewModel() for (as
// HubViewModelProvider): each builds a new view model from the app-wide component, with the
// destination's SavedStateHandle where the view model reads its arguments. ViewModelCFactory
// registers each under its KEY (the class name), RootActivityComponent lists the KEY.

private fun networkDelegate() = NetworkStatusDelegate(Dispatchers.IO, Dispatchers.Main)

/** The collapsible-list widget: its tracking and the widget event bus. */
class JalveFenViewModelProvider(private val app: AppComponent) : Provider<JalveFenViewModel> {

    override fun get() = JalveFenViewModel(app.eventTrackerProvider.get(), ScreenEventBus)

    companion object {
        const val KEY = "app.jalvefen.JalveFenViewModel"
    }
}

/**
 * The replacements selection of a cart product (route replacements-selection): the checkout's
 * network source for the replacements, the application scope for the choice that outlives the
 * sheet, IO for the requests.
 */
class ReplacementsSelectionViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<ReplacementsSelectionViewModel> {

    override fun get() = ReplacementsSelectionViewModel(
        CoroutineScopeHolder(),
        app.navigationHandlerProvider.get(),
        ScreenEventBus,
        app.applicationScope,
        Dispatchers.IO,
        networkDelegate(),
        CheckoutNetworkSource(app.smApiServiceProvider.get(), 0),
        savedStateHandle,
        app.widgetActionDelegateProvider.get(),
    )

    companion object {
        const val KEY = "app.cart.replacement.ReplacementsSelectionViewModel"
    }
}

/** The info-alert route: its alert comes from the destination's arguments. */
class InfoAlertViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<InfoAlertViewModel> {

    override fun get() = InfoAlertViewModel(app.navigationHandlerProvider.get(), savedStateHandle)

    companion object {
        const val KEY = "app.clickcollect.ui.InfoAlertViewModel"
    }
}

/**
 * The store-info sheet (store tabs and availability): the catalogue service, the day selector's
 * availability state, a new screen-data delegate; reads storeArgs/tab/funnel from the handle.
 */
class StoreTabsViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<StoreTabsViewModel> {

    override fun get(): StoreTabsViewModel {
        val navigator = app.navigationHandlerProvider.get()
        return StoreTabsViewModel(
            CoroutineScopeHolder(),
            CatalogService(app.smApiServiceProvider.get()),
            AvailabilityHolder(3),
            networkDelegate(),
            app.eventTrackerProvider.get(),
            app.newScreenDataViewModelDelegate(),
            app.widgetActionDelegateProvider.get(),
            ScreenEventBus,
            SettingsHolder(navigator as NavigationHandler),
            navigator,
            UiEvents,
            savedStateHandle,
        )
    }

    companion object {
        const val KEY = "app.compose.StoreTabsViewModel"
    }
}

/** The notes sheet of an order claim: the claims API (SM API), tracking and crash logging. */
class OrderClaimNotesModalViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<OrderClaimNotesModalViewModel> {

    override fun get() = OrderClaimNotesModalViewModel(
        GppStringHandler(app.smApiServiceProvider.get()),
        savedStateHandle,
        networkDelegate(),
        app.eventTrackerProvider.get(),
        app.navigationHandlerProvider.get(),
        app.analyticsCrashLoggerProvider.get(),
    )

    companion object {
        const val KEY = "app.claim.OrderClaimNotesModalViewModel"
    }
}

/** The thank-you page after an order claim. */
class OrderClaimThankYouViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<OrderClaimThankYouViewModel> {

    override fun get() = OrderClaimThankYouViewModel(
        GppStringHandler(app.smApiServiceProvider.get()),
        savedStateHandle,
        networkDelegate(),
        app.navigationHandlerProvider.get(),
        app.analyticsCrashLoggerProvider.get(),
    )

    companion object {
        const val KEY = "app.claim.thankyou.OrderClaimThankYouViewModel"
    }
}

/** The claims sheet of an order (its issues); reads orderId/orderDetailId from the handle. */
class OrderClaimsModalViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<OrderClaimsModalViewModel> {

    override fun get() = OrderClaimsModalViewModel(
        app.smApiServiceProvider.get(),
        savedStateHandle,
        networkDelegate(),
        app.navigationHandlerProvider.get(),
    )

    companion object {
        const val KEY = "app.checkout.ui.OrderClaimsModalViewModel"
    }
}

/** The survey popup (route survey-popup): its screen comes from the SM API by the "surveyId" argument. */
class SurveyPopUpViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<survey.popup.SurveyPopUpViewModel> {

    override fun get() = survey.popup.SurveyPopUpViewModel(
        app.navigationHandlerProvider.get(),
        app.smApiServiceProvider.get(),
        networkDelegate(),
        savedStateHandle,
    )

    companion object {
        const val KEY = "survey.popup.SurveyPopUpViewModel"
    }
}
