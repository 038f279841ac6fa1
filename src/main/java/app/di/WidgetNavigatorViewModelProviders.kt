package app.di

import app.di.map.Provider
import app.emptylist.EmptyListViewModel
import seemore.SeeMoreViewModel
import app.cart3.CartRecapViewModel
import app.checkout.CheckoutNetworkSource
import app.recap.RecapViewModel
import app.replacement.ReplacementProductViewModel
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import app.voucher.CheckoutMealVouchersSectionViewModel
import app.bridge3.NetworkStatusDelegate

/**
 * Builds the view model of a "see more" card (one per card) from the app-wide component: it opens
 * the card's link with the app's navigator. Registered under [KEY].
 */
class SeeMoreViewModelProvider(private val app: AppComponent) : Provider<SeeMoreViewModel> {

    override fun get(): SeeMoreViewModel = SeeMoreViewModel(app.navigationHandlerProvider.get())

    companion object {
        const val KEY = "seemore.SeeMoreViewModel"
    }
}

/**
 * Builds the view model of an empty product list widget (one per widget): its description's links
 * open with the app's navigator. Registered under [KEY].
 */
class EmptyListViewModelProvider(private val app: AppComponent) : Provider<EmptyListViewModel> {

    override fun get(): EmptyListViewModel = EmptyListViewModel(app.navigationHandlerProvider.get())

    companion object {
        const val KEY = "app.emptylist.EmptyListViewModel"
    }
}

/**
 * Builds the checkout recap widget's view model from the app-wide component: its links open with
 * the app's navigator. Registered under [KEY].
 */
class RecapViewModelProvider(private val app: AppComponent) : Provider<RecapViewModel> {

    override fun get(): RecapViewModel = RecapViewModel(app.navigationHandlerProvider.get())

    companion object {
        const val KEY = "app.recap.RecapViewModel"
    }
}

/**
 * Builds the cart recap widget's view model (fees, expansion, links): the app's navigator, its
 * event tracker and the shared UI events. Registered under [KEY].
 */
internal class CartRecapViewModelProvider(private val app: AppComponent) : Provider<CartRecapViewModel> {

    override fun get(): CartRecapViewModel = CartRecapViewModel(
        app.navigationHandlerProvider.get(),
        app.eventTrackerProvider.get(),
        UiEvents,
    )

    companion object {
        const val KEY = "app.cart3.CartRecapViewModel"
    }
}

/**
 * Builds the replacement product widget's view model: the widget event bus, the navigator, the
 * event tracker, the checkout's network source (replacements) and the IO dispatcher. Registered
 * under [KEY].
 */
internal class ReplacementProductViewModelProvider(private val app: AppComponent) : Provider<ReplacementProductViewModel> {

    override fun get(): ReplacementProductViewModel = ReplacementProductViewModel(
        ScreenEventBus,
        app.navigationHandlerProvider.get(),
        app.eventTrackerProvider.get(),
        CheckoutNetworkSource(app.smApiServiceProvider.get(), 0),
        kotlinx.coroutines.Dispatchers.IO,
    )

    companion object {
        const val KEY = "app.replacement.ReplacementProductViewModel"
    }
}

/**
 * Builds the checkout's meal-voucher section view model: the event tracker, a network status
 * delegate of its own, the navigator, the voucher repository on the app's backend and the IO
 * dispatcher. Registered under [KEY].
 */
class CheckoutMealVouchersSectionViewModelProvider(private val app: AppComponent) :
    Provider<CheckoutMealVouchersSectionViewModel> {

    override fun get(): CheckoutMealVouchersSectionViewModel = CheckoutMealVouchersSectionViewModel(
        app.eventTrackerProvider.get(),
        NetworkStatusDelegate(kotlinx.coroutines.Dispatchers.IO, kotlinx.coroutines.Dispatchers.Main),
        app.navigationHandlerProvider.get(),
        voucher.api.VoucherNetworkRepository(app.smApiServiceProvider.get()),
        kotlinx.coroutines.Dispatchers.IO,
    )

    companion object {
        const val KEY = "app.voucher.CheckoutMealVouchersSectionViewModel"
    }
}
