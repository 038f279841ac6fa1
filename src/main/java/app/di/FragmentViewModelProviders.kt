package app.di

import androidx.lifecycle.SavedStateHandle
import app.bridge3.CoroutineScopeHolder
import app.bridge3.NetworkStatusDelegate
import app.bridge3.ScreenViewModelDelegate
import app.checkout.CheckoutNetworkSource
import app.checkout5.CheckoutPaymentWebViewModel
import app.di.map.Provider
import app.feature.pickingcompleted.PickingCompletedViewModel
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import app.updaterequired.UpdateRequiredViewModel
import feature.shoppinglists.ShoppingListsViewModel
import it.rallenex.rallenex.data.checkout.CheckoutMediatorRepository
import kotlinx.coroutines.Dispatchers
import registration.consent.RegistrationConsentViewModel

// Providers of the view models that fragment screens take from their own store (FragmentRoute
// hosts them by class name, so no host hands one over) and of a widget's view model. Registered
// in ViewModelCFactory under their class names.

private fun networkDelegate() = NetworkStatusDelegate(Dispatchers.IO, Dispatchers.Main)

/** The flow-row widget's chips (FlowRowWidget asks hiltViewModel with the widget's id as key). */
class FlowRowScreenViewModelProvider : Provider<app.flowrow.ScreenViewModel> {

    override fun get() = app.flowrow.ScreenViewModel(ScreenEventBus)

    companion object {
        const val KEY = "app.flowrow.ScreenViewModel"
    }
}

/** Click and collect: the picking-completed page of an order (reads "velraLixArgs"). */
class PickingCompletedViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<PickingCompletedViewModel> {

    override fun get() = PickingCompletedViewModel(
        CheckoutNetworkSource(app.smApiServiceProvider.get(), 0), networkDelegate(),
        app.navigationHandlerProvider.get(), savedStateHandle,
    )

    companion object {
        const val KEY = "app.feature.pickingcompleted.PickingCompletedViewModel"
    }
}

/** The checkout's payment web page (CheckoutPaymentWebFragment). */
class CheckoutPaymentWebViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<CheckoutPaymentWebViewModel> {

    override fun get() = CheckoutPaymentWebViewModel(
        CheckoutMediatorRepository(CheckoutNetworkSource(app.smApiServiceProvider.get(), 0), app.cartDatabaseRepositoryProvider.get()),
        networkDelegate(), app.navigationHandlerProvider.get(), savedStateHandle,
    )

    companion object {
        const val KEY = "app.checkout5.CheckoutPaymentWebViewModel"
    }
}

/** The consents after a first social sign-in (RegistrationConsentFragment; reads "signupConsentArgs"). */
class RegistrationConsentViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<RegistrationConsentViewModel> {

    override fun get() = RegistrationConsentViewModel(
        ScreenViewModelDelegate(app.screenRepositoryProvider.get(), Dispatchers.IO, Dispatchers.Main), savedStateHandle,
    )

    companion object {
        const val KEY = "registration.consent.RegistrationConsentViewModel"
    }
}

/** The profile's shopping lists (route shopping-lists, ShoppingListsFragment). */
class ShoppingListsViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<ShoppingListsViewModel> {

    override fun get() = ShoppingListsViewModel(
        CoroutineScopeHolder(), app.profileServicesProvider.get(), app.newScreenDataViewModelDelegate(),
        app.widgetActionDelegateProvider.get(), savedStateHandle,
    )

    companion object {
        const val KEY = "feature.shoppinglists.ShoppingListsViewModel"
    }
}

/** Adding a product to one of the user's shopping lists (DorbeRixFragment). */
class DorbeRixViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<dorberix.DorbeRixViewModel> {

    override fun get() = dorberix.DorbeRixViewModel(
        CoroutineScopeHolder(), app.profileServicesProvider.get(), app.newScreenDataViewModelDelegate(),
        app.widgetActionDelegateProvider.get(), savedStateHandle,
    )

    companion object {
        const val KEY = "dorberix.DorbeRixViewModel"
    }
}

/** A past shopping list to put back in the cart (RecoverShoppingListFragment). */
class RecoverShoppingListViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<shoppinglists.recover.RecoverShoppingListViewModel> {

    override fun get() = shoppinglists.recover.RecoverShoppingListViewModel(
        CoroutineScopeHolder(), app.profileServicesProvider.get(), app.cartUpdateHandlerProvider.get(), UiEvents,
        app.eventTrackerProvider.get(), app.newScreenDataViewModelDelegate(),
        ScreenViewModelDelegate(app.screenRepositoryProvider.get(), Dispatchers.IO, Dispatchers.Main), networkDelegate(),
        app.widgetActionDelegateProvider.get(), savedStateHandle,
    )

    companion object {
        const val KEY = "shoppinglists.recover.RecoverShoppingListViewModel"
    }
}

/** The country selection (CountrySelectionFragment; reads "nextLink"). */
class CountrySelectionViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<app.feature.country.CountrySelectionViewModel> {

    override fun get() = countrySelection(app, savedStateHandle)

    companion object {
        const val KEY = "app.feature.country.CountrySelectionViewModel"
    }
}

private fun countrySelection(component: AppComponent, handle: SavedStateHandle) = app.feature.country.CountrySelectionViewModel(
    ScreenViewModelDelegate(component.screenRepositoryProvider.get(), Dispatchers.IO, Dispatchers.Main), handle,
    networkDelegate(), component.storageViewModelProvider.get(), component.navigationHandlerProvider.get(),
)

/** The check of a new address by a code (AddressVerificationFragment; reads "addressId"). */
class AddressVerificationViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<app.verification.AddressVerificationViewModel> {

    override fun get() = addressVerification(app, savedStateHandle)

    companion object {
        const val KEY = "app.verification.AddressVerificationViewModel"
    }
}

private fun addressVerification(component: AppComponent, handle: SavedStateHandle) = app.verification.AddressVerificationViewModel(
    ScreenViewModelDelegate(component.screenRepositoryProvider.get(), Dispatchers.IO, Dispatchers.Main), networkDelegate(),
    app.address.AddressNetworkRepository(
        component.smApiServiceProvider.get(), component.userApiServiceProvider.get(), component.storageRepositoryProvider.get(),
    ),
    handle,
)

/** The update-required page (UpdateRequiredFragment): its texts and the store link come from the screens. */
class UpdateRequiredViewModelProvider(
    private val app: AppComponent,
) : Provider<UpdateRequiredViewModel> {

    override fun get() = UpdateRequiredViewModel(
        app.navigationHandlerProvider.get(),
        ScreenViewModelDelegate(app.screenRepositoryProvider.get(), Dispatchers.IO, Dispatchers.Main),
    )

    companion object {
        const val KEY = "app.updaterequired.UpdateRequiredViewModel"
    }
}
