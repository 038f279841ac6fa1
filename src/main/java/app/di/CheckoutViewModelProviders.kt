package app.di

import app.checkout.viewmodel.EditOrderCheckoutViewModel
import app.checkout3.SelmeNixViewModel
import app.checkout4.CheckoutDeliveryAddressViewModel
import androidx.lifecycle.SavedStateHandle
import app.address.AddressNetworkRepository
import app.bridge3.NetworkStatusDelegate
import app.bridge3.ScreenViewModelDelegate
import app.catalog.CatalogService
import app.checkout.CheckoutNetworkSource
import app.di.map.Provider
import app.payment.CreditCardCreator
import app.payment.CreditCardRepository
import app.stripe.StringStateViewModel
import app.tls.AvailabilityHolder
import app.ui.composables.UiEvents
import checkout.GooglePayRequestFactory
import com.google.android.gms.wallet.PaymentsClient
import it.rallenex.rallenex.data.checkout.CheckoutMediatorRepository
import kotlinx.coroutines.Dispatchers
import nc.StripeTokenHandler
import selmenix.SelmeNixRepository

// Providers of the checkout's view models (CheckoutFragment and EditOrderCheckoutFragment get
// them with `by viewModels()` through the Hilt factory): the checkout itself and its sections
// (delivery slot, delivery address, payment method, notes). Registered in ViewModelCFactory under
// their class names.

private fun networkDelegate() = NetworkStatusDelegate(Dispatchers.IO, Dispatchers.Main)

private fun AppComponent.checkoutRepository() =
    CheckoutMediatorRepository(CheckoutNetworkSource(smApiServiceProvider.get(), 0), cartDatabaseRepositoryProvider.get())

private fun AppComponent.addressRepository() =
    AddressNetworkRepository(smApiServiceProvider.get(), userApiServiceProvider.get(), storageRepositoryProvider.get())

// The checkout writes the Stripe key into the app's one holder, which the payment screens' Stripe clients read.
private fun AppComponent.stripeProvider() = createMapsRepository()

private fun AppComponent.creditCardCreator() =
    CreditCardCreator(CreditCardRepository(smApiServiceProvider.get()), stripeProvider())

private fun AppComponent.paymentsClient(): PaymentsClient =
    FragmentComponent.WalletClientProvider<PaymentsClient>(this).get()

private fun AppComponent.screenDelegate() =
    ScreenViewModelDelegate(screenRepositoryProvider.get(), Dispatchers.IO, Dispatchers.Main)

/** The checkout of the current store's cart (reads its StoreArgs from the handle). */
class CheckoutFragmentViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<checkout.CheckoutFragmentViewModel> {

    override fun get() = checkout.CheckoutFragmentViewModel(
        app.checkoutRepository(),
        app.stripeKeyState,
        AvailabilityHolder(app.smApiServiceProvider.get()),
        savedStateHandle,
        Dispatchers.IO,
        app.navigationHandlerProvider.get(),
        app.creditCardCreator(),
        app.paymentsClient(),
        app.stripeProvider(),
        GooglePayRequestFactory(),
        SelmeNixRepository(app.profileServicesProvider.get(), app.applicationScope),
        app.storageViewModelProvider.get(),
        app.eventTrackerProvider.get(),
        app.screenDelegate(),
        SelmeNixViewModel(),
        networkDelegate(),
        app.widgetActionDelegateProvider.get(),
        UiEvents,
    )

    companion object {
        const val KEY = "checkout.CheckoutFragmentViewModel"
    }
}

/** The checkout of an order being edited (reads its args from the handle). */
class EditOrderCheckoutViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<EditOrderCheckoutViewModel> {

    override fun get() = EditOrderCheckoutViewModel(
        app.checkoutRepository(),
        app.stripeKeyState,
        savedStateHandle,
        app.navigationHandlerProvider.get(),
        app.creditCardCreator(),
        app.paymentsClient(),
        app.stripeProvider(),
        GooglePayRequestFactory(),
        SelmeNixRepository(app.profileServicesProvider.get(), app.applicationScope),
        app.storageViewModelProvider.get(),
        app.eventTrackerProvider.get(),
        app.screenDelegate(),
        SelmeNixViewModel(),
        networkDelegate(),
        app.widgetActionDelegateProvider.get(),
    )

    companion object {
        const val KEY = "app.checkout.viewmodel.EditOrderCheckoutViewModel"
    }
}

/** The delivery slot section: the store's availabilities and the chosen day and hour. */
class CheckoutDeliverySlotViewModelProvider(private val app: AppComponent) :
    Provider<checkout.deliveryslot.CheckoutDeliverySlotViewModel> {

    override fun get() = checkout.deliveryslot.CheckoutDeliverySlotViewModel(
        CatalogService(app.smApiServiceProvider.get()),
        app.eventTrackerProvider.get(),
        networkDelegate(),
        AvailabilityHolder(3),
    )

    companion object {
        const val KEY = "checkout.deliveryslot.CheckoutDeliverySlotViewModel"
    }
}

/** The delivery address section: the user's addresses. */
class CheckoutDeliveryAddressViewModelProvider(private val app: AppComponent) :
    Provider<CheckoutDeliveryAddressViewModel> {

    override fun get() = CheckoutDeliveryAddressViewModel(
        app.addressRepository(),
        app.eventTrackerProvider.get(),
        networkDelegate(),
    )

    companion object {
        const val KEY = "app.checkout4.CheckoutDeliveryAddressViewModel"
    }
}

/** The payment method section: cards (Stripe), billing addresses. */
class CheckoutPaymentViewModelProvider(private val app: AppComponent) :
    Provider<checkout.payment.CheckoutPaymentViewModel> {

    override fun get() = checkout.payment.CheckoutPaymentViewModel(
        app.creditCardCreator(),
        app.addressRepository(),
        app.stripeKeyState,
        StringStateViewModel(),
        app.eventTrackerProvider.get(),
        networkDelegate(),
        StripeTokenHandler(),
    )

    companion object {
        const val KEY = "checkout.payment.CheckoutPaymentViewModel"
    }
}

/** The notes section of the checkout. */
class NormeLioViewModelProvider(private val app: AppComponent) : Provider<normelio.NormeLioViewModel> {

    override fun get() = normelio.NormeLioViewModel(app.eventTrackerProvider.get(), networkDelegate())

    companion object {
        const val KEY = "normelio.NormeLioViewModel"
    }
}
