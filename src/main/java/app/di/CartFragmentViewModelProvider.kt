package app.di

import androidx.lifecycle.SavedStateHandle
import app.bridge3.CoroutineScopeHolder
import app.bridge3.NetworkStatusDelegate
import app.bridge3.ScreenViewModelDelegate
import app.bridge3.SettingsHolder
import app.di.map.Provider
import it.rallenex.rallenex.feature.cart.CartFragmentViewModel
import it.rallenex.rallenex.feature.modal.ModalPresenter
import kotlinx.coroutines.Dispatchers

/**
 * Builds the cart page's view model (cart.CartFragment, route "cart") from the app-wide
 * component: the app's cart, a new screen-data delegate, the screens' repository, the navigator
 * (modal links), the API service (saving the cart as a list), the analytics tracker as tracking
 * service, a network-status delegate and the widget action delegate, with the fragment's
 * SavedStateHandle. FragmentComponent hands it to the fragment on injection. Registered under [KEY].
 */
class CartFragmentViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<CartFragmentViewModel> {

    override fun get(): CartFragmentViewModel {
        val navigator = app.navigationHandlerProvider.get()
        return CartFragmentViewModel(
            CoroutineScopeHolder(),
            app.cartViewModelProvider.get(),
            app.newScreenDataViewModelDelegate(),
            ScreenViewModelDelegate(app.screenRepositoryProvider.get(), Dispatchers.IO, Dispatchers.Main),
            ModalPresenter(navigator),
            SettingsHolder(app.smApiServiceProvider.get()),
            app.analyticsTrackerProvider.get(),
            NetworkStatusDelegate(Dispatchers.IO, Dispatchers.Main),
            app.widgetActionDelegateProvider.get(),
            savedStateHandle,
            Dispatchers.IO,
        )
    }

    companion object {
        const val KEY = "it.rallenex.rallenex.feature.cart.CartFragmentViewModel"
    }
}
