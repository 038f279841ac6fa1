package app.di

import addtocart.AddToCartViewModel
import app.bridge3.NetworkStatusDelegate
import app.button.ButtonActionsViewModelDelegate
import app.button.ButtonViewModel
import app.checkout.CheckoutNetworkSource
import app.cta.ExpandableDescriptionViewModel
import app.privacy.gpp.GppStringHandler
import it.rallenex.rallenex.data.checkout.CheckoutMediatorRepository
import app.bridge3.ScreenViewModelDelegate
import app.cache.CacheStore
import app.cart.replaceability.CartReplaceabilityViewModel
import app.cart.ui.OrderCartItemViewModel
import app.cart2.CartItemViewModel
import app.di.map.Provider
import app.shoppinglistitem.ShoppingListItemViewModel
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import kotlinx.coroutines.Dispatchers
import peldario.PeldaRioViewModel
import productdetails.ProductDetailsViewModel
import productui.BrandPromoMultiViewModel
import shoppinglist.ShoppingListViewModel

// Providers of the widgets' own view models (each widget asks with hiltViewModel(key = widgetId)),
// built from the app-wide component: the cart widgets share the app's cart view model. Each is
// registered by ViewModelCFactory under its KEY.

private fun networkDelegate() = NetworkStatusDelegate(Dispatchers.IO, Dispatchers.Main)

/** A shopping list widget. */
class ShoppingListViewModelProvider(private val app: AppComponent) : Provider<ShoppingListViewModel> {
    override fun get() = ShoppingListViewModel(
        app.profileServicesProvider.get(), ScreenEventBus, app.navigationHandlerProvider.get(), networkDelegate(),
    )

    companion object {
        const val KEY = "shoppinglist.ShoppingListViewModel"
    }
}

/** The cart's replaceability switch. */
class CartReplaceabilityViewModelProvider(private val app: AppComponent) : Provider<CartReplaceabilityViewModel> {
    override fun get() = CartReplaceabilityViewModel(
        app.eventTrackerProvider.get(), app.navigationHandlerProvider.get(), UiEvents, ScreenEventBus,
        app.cartViewModelProvider.get(), Dispatchers.IO,
    )

    companion object {
        const val KEY = "app.cart.replaceability.CartReplaceabilityViewModel"
    }
}

/** A cart item of an order (order details, claims). */
class OrderCartItemViewModelProvider(private val app: AppComponent) : Provider<OrderCartItemViewModel> {
    override fun get() = OrderCartItemViewModel(
        app.navigationHandlerProvider.get(), app.smApiServiceProvider.get(),
        ScreenViewModelDelegate(app.screenRepositoryProvider.get(), Dispatchers.IO, Dispatchers.Main),
        app.eventTrackerProvider.get(), UiEvents, app.analyticsCrashLoggerProvider.get(), Dispatchers.IO,
    )

    companion object {
        const val KEY = "app.cart.ui.OrderCartItemViewModel"
    }
}

/** An item of a shopping list. */
class ShoppingListItemViewModelProvider(private val app: AppComponent) : Provider<ShoppingListItemViewModel> {
    override fun get() = ShoppingListItemViewModel(
        networkDelegate(), app.eventTrackerProvider.get(), app.navigationHandlerProvider.get(), ScreenEventBus,
        app.profileServicesProvider.get(),
    )

    companion object {
        const val KEY = "app.shoppinglistitem.ShoppingListItemViewModel"
    }
}

/** A cart item. */
class CartItemViewModelProvider(private val app: AppComponent) : Provider<CartItemViewModel> {
    override fun get() = CartItemViewModel(
        app.navigationHandlerProvider.get(), app.cartViewModelProvider.get(), app.eventTrackerProvider.get(),
        UiEvents, Dispatchers.IO,
    )

    companion object {
        const val KEY = "app.cart2.CartItemViewModel"
    }
}

/** The add-to-cart buttons of a product. */
class AddToCartViewModelProvider(private val app: AppComponent) : Provider<AddToCartViewModel> {
    override fun get() = AddToCartViewModel(
        app.cartViewModelProvider.get(), app.cartUpdateHandlerProvider.get(), app.navigationHandlerProvider.get(),
        app.eventTrackerProvider.get(), app.appContext, ScreenEventBus, UiEvents, Dispatchers.IO,
    )

    companion object {
        const val KEY = "addtocart.AddToCartViewModel"
    }
}

/** A product's details widget. */
class ProductDetailsViewModelProvider(private val app: AppComponent) : Provider<ProductDetailsViewModel> {
    override fun get() = ProductDetailsViewModel(
        ScreenEventBus, CacheStore(app.smApiServiceProvider.get()), networkDelegate(),
        app.cartUpdateHandlerProvider.get(), app.navigationHandlerProvider.get(), app.eventTrackerProvider.get(),
    )

    companion object {
        const val KEY = "productdetails.ProductDetailsViewModel"
    }
}

/** A multi-brand promo widget. */
class BrandPromoMultiViewModelProvider(private val app: AppComponent) : Provider<BrandPromoMultiViewModel> {
    override fun get() = BrandPromoMultiViewModel(
        app.cartViewModelProvider.get(), app.navigationHandlerProvider.get(), ScreenEventBus, Dispatchers.IO,
    )

    companion object {
        const val KEY = "productui.BrandPromoMultiViewModel"
    }
}

/** A brand promo's progress widget. */
internal class PeldaRioViewModelProvider(private val app: AppComponent) : Provider<PeldaRioViewModel> {
    override fun get() = PeldaRioViewModel(
        app.navigationHandlerProvider.get(), app.cartViewModelProvider.get(), app.cartUpdateHandlerProvider.get(),
        Dispatchers.IO,
    )

    companion object {
        const val KEY = "peldario.PeldaRioViewModel"
    }
}

/**
 * The button actions of a product/CTA widget (one per view model): navigation, tracking, the
 * checkout's network source over the local cart, and the claim API (the handler carries the backend
 * service).
 */
private fun AppComponent.newButtonActions() = ButtonActionsViewModelDelegate(
    navigationHandlerProvider.get(), eventTrackerProvider.get(), UiEvents,
    CheckoutMediatorRepository(CheckoutNetworkSource(smApiServiceProvider.get(), 0), cartDatabaseRepositoryProvider.get()),
    GppStringHandler(smApiServiceProvider.get()), ScreenEventBus, Dispatchers.IO,
)

/** A product button (Button/CTA/card/product widgets); cart changes go through the app's cart view model. */
class ButtonViewModelProvider(private val app: AppComponent) : Provider<ButtonViewModel> {
    override fun get() = ButtonViewModel(app.newButtonActions(), app.cartViewModelProvider.get(), Dispatchers.IO)

    companion object {
        const val KEY = "app.button.ButtonViewModel"
    }
}

/** The call-to-action widget's expandable description. */
class ExpandableDescriptionViewModelProvider(private val app: AppComponent) : Provider<ExpandableDescriptionViewModel> {
    override fun get() = ExpandableDescriptionViewModel(app.newButtonActions())

    companion object {
        const val KEY = "app.cta.ExpandableDescriptionViewModel"
    }
}
