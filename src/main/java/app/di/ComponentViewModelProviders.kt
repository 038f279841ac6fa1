package app.di

import accordion.AccordionViewModel
import androidx.lifecycle.SavedStateHandle
import app.address.AddressNetworkRepository
import app.address3.AddressPickerViewModel
import app.checkout.CheckoutNetworkSource
import app.product.manual.ManualProductViewModel
import app.ui.extendedcampaigns.ExtendedCampaignsViewModel
import it.rallenex.rallenex.feature.checkout.extrapaymentmethods.ExtraPaymentMethodsViewModel
import app.velralix.VelraLixConfirmViewModel
import app.address4.AddressFormViewModel
import app.modal.ModalViewModel
import app.availability.AvailabilityViewModel
import app.badges.BadgesViewModel
import app.banner.BannerViewModel
import app.bridge3.CoroutineScopeHolder
import app.bridge3.NetworkStatusDelegate
import app.bridge3.ScreenViewModelDelegate
import app.bridge3.SettingsHolder
import app.cache.CacheStore
import app.catalog.CatalogService
import app.checkout.edenred.EdenredAuthViewModel
import app.components2.ImageViewModel
import app.compose.root.CategoriesViewModel
import app.cyrinex.CyriNexViewModel
import app.di.map.Provider
import app.filters.FiltersViewModel
import app.infobadge.InfoBadgeViewModel
import app.navigation2.NavigationHandler
import app.orderfeedback.OrderFeedbackViewModel
import app.orders.OrderCardViewModel
import app.productinfo.ProductInformationViewModel
import app.tls.AvailabilityHolder
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import app.ui.content.AreaNotCoveredViewModel
import app.ui.content2.SubscriptionBoxViewModel
import app.ui.logout.LogoutViewModel
import app.voucher.detail.ReferralViewModel
import cart.ui.AddShoppingListViewModel
import consent.ui.ConsentViewModel
import feature.cartempty.CartEmptyViewModel
import feature.cartfooter.CartFooterViewModel
import kotlinx.coroutines.Dispatchers

// Providers of the view models that the widgets and screens of the graph ask hiltViewModel() for
// and that have no provider elsewhere (each widget gets its own instance, keyed by its widget id
// where the widget asks so). ViewModelCFactory registers each under its KEY (the class name),
// RootActivityComponent lists the KEY.

private fun networkDelegate() = NetworkStatusDelegate(Dispatchers.IO, Dispatchers.Main)

private fun AppComponent.screenDelegate() =
    ScreenViewModelDelegate(screenRepositoryProvider.get(), Dispatchers.IO, Dispatchers.Main)

/** The filters bar of a product list: opens the filters sheet and logs the list's screen. */
internal class FiltersViewModelProvider(private val app: AppComponent) : Provider<FiltersViewModel> {
    override fun get() = FiltersViewModel(app.navigationHandlerProvider.get(), app.eventTrackerProvider.get())
    companion object { const val KEY = "app.filters.FiltersViewModel" }
}

/** The accordion widget: its links and tracking. */
internal class AccordionViewModelProvider(private val app: AppComponent) : Provider<AccordionViewModel> {
    override fun get() = AccordionViewModel(app.navigationHandlerProvider.get(), app.eventTrackerProvider.get())
    companion object { const val KEY = "accordion.AccordionViewModel" }
}

/** The badges widget: its links. */
class BadgesViewModelProvider(private val app: AppComponent) : Provider<BadgesViewModel> {
    override fun get() = BadgesViewModel(app.navigationHandlerProvider.get())
    companion object { const val KEY = "app.badges.BadgesViewModel" }
}

/** The banner widget: its link. */
class BannerViewModelProvider(private val app: AppComponent) : Provider<BannerViewModel> {
    override fun get() = BannerViewModel(app.navigationHandlerProvider.get())
    companion object { const val KEY = "app.banner.BannerViewModel" }
}

/** The image widget: its link. */
class ImageViewModelProvider(private val app: AppComponent) : Provider<ImageViewModel> {
    override fun get() = ImageViewModel(app.navigationHandlerProvider.get())
    companion object { const val KEY = "app.components2.ImageViewModel" }
}

/** The info badge widget: its link. */
class InfoBadgeViewModelProvider(private val app: AppComponent) : Provider<InfoBadgeViewModel> {
    override fun get() = InfoBadgeViewModel(app.navigationHandlerProvider.get())
    companion object { const val KEY = "app.infobadge.InfoBadgeViewModel" }
}

/** The order feedback widget: its link. */
class OrderFeedbackViewModelProvider(private val app: AppComponent) : Provider<OrderFeedbackViewModel> {
    override fun get() = OrderFeedbackViewModel(app.navigationHandlerProvider.get())
    companion object { const val KEY = "app.orderfeedback.OrderFeedbackViewModel" }
}

/** The subscription box widget: its link. */
class SubscriptionBoxViewModelProvider(private val app: AppComponent) : Provider<SubscriptionBoxViewModel> {
    override fun get() = SubscriptionBoxViewModel(app.navigationHandlerProvider.get())
    companion object { const val KEY = "app.ui.content2.SubscriptionBoxViewModel" }
}

/** The consent widget: its links. */
class ConsentViewModelProvider(private val app: AppComponent) : Provider<ConsentViewModel> {
    override fun get() = ConsentViewModel(app.navigationHandlerProvider.get())
    companion object { const val KEY = "consent.ui.ConsentViewModel" }
}

/** The order card widget: its links, tracking and crash logging. */
class OrderCardViewModelProvider(private val app: AppComponent) : Provider<OrderCardViewModel> {
    override fun get() = OrderCardViewModel(
        app.navigationHandlerProvider.get(), app.eventTrackerProvider.get(), app.analyticsCrashLoggerProvider.get(),
    )
    companion object { const val KEY = "app.orders.OrderCardViewModel" }
}

/** The product information widget: the cart's quantities. */
class ProductInformationViewModelProvider(private val app: AppComponent) : Provider<ProductInformationViewModel> {
    override fun get() = ProductInformationViewModel(app.cartUpdateHandlerProvider.get())
    companion object { const val KEY = "app.productinfo.ProductInformationViewModel" }
}

/** The "cyrinex" widget: the app's cart, the widget event bus, IO. */
class CyriNexViewModelProvider(private val app: AppComponent) : Provider<CyriNexViewModel> {
    override fun get() = CyriNexViewModel(app.cartViewModelProvider.get(), ScreenEventBus, Dispatchers.IO)
    companion object { const val KEY = "app.cyrinex.CyriNexViewModel" }
}

/** The empty cart widget: the app's cart, tracking, the widget event bus. */
class CartEmptyViewModelProvider(private val app: AppComponent) : Provider<CartEmptyViewModel> {
    override fun get() = CartEmptyViewModel(
        app.navigationHandlerProvider.get(), app.cartViewModelProvider.get(), app.eventTrackerProvider.get(),
        ScreenEventBus, networkDelegate(),
    )
    companion object { const val KEY = "feature.cartempty.CartEmptyViewModel" }
}

/** The cart footer widget: tracking, the shared UI events, the widget event bus, the app's cart. */
class CartFooterViewModelProvider(private val app: AppComponent) : Provider<CartFooterViewModel> {
    override fun get() = CartFooterViewModel(
        app.eventTrackerProvider.get(), app.navigationHandlerProvider.get(), UiEvents, ScreenEventBus,
        app.cartViewModelProvider.get(), Dispatchers.IO,
    )
    companion object { const val KEY = "feature.cartfooter.CartFooterViewModel" }
}

/** The add-to-shopping-list sheet: the profile services (shopping lists). */
class AddShoppingListViewModelProvider(private val app: AppComponent) : Provider<AddShoppingListViewModel> {
    override fun get() = AddShoppingListViewModel(
        ScreenEventBus, app.profileServicesProvider.get(), app.eventTrackerProvider.get(), networkDelegate(),
    )
    companion object { const val KEY = "cart.ui.AddShoppingListViewModel" }
}

/** The referral page of the vouchers: the profile services. */
class ReferralViewModelProvider(private val app: AppComponent) : Provider<ReferralViewModel> {
    override fun get() = ReferralViewModel(
        app.profileServicesProvider.get(), app.eventTrackerProvider.get(), app.navigationHandlerProvider.get(), networkDelegate(),
    )
    companion object { const val KEY = "app.voucher.detail.ReferralViewModel" }
}

/** The logout sheet: the app's authentication state and calls. */
class LogoutViewModelProvider(private val app: AppComponent) : Provider<LogoutViewModel> {
    override fun get() = LogoutViewModel(app.orderManagerProvider.get(), app.navigationHandlerProvider.get(), app.screenDelegate())
    companion object { const val KEY = "app.ui.logout.LogoutViewModel" }
}

/** The area-not-covered page (its texts, the init data). */
class AreaNotCoveredViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<AreaNotCoveredViewModel> {
    override fun get() = AreaNotCoveredViewModel(
        app.screenDelegate(), app.navigationHandlerProvider.get(), app.initDataViewModelProvider.get(), app.accountSessionProvider.get(), savedStateHandle,
    )
    companion object { const val KEY = "app.ui.content.AreaNotCoveredViewModel" }
}

/** The address picker: the user's addresses. */
class AddressPickerViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<AddressPickerViewModel> {
    override fun get() = AddressPickerViewModel(
        app.screenDelegate(), networkDelegate(),
        AddressNetworkRepository(app.smApiServiceProvider.get(), app.userApiServiceProvider.get(), app.storageRepositoryProvider.get()),
        app.eventTrackerProvider.get(), app.navigationHandlerProvider.get(), savedStateHandle,
    )
    companion object { const val KEY = "app.address3.AddressPickerViewModel" }
}

/** The availability sheet of a store: its days and hours. */
class AvailabilityViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<AvailabilityViewModel> {
    override fun get() = AvailabilityViewModel(
        CatalogService(app.smApiServiceProvider.get()), networkDelegate(), AvailabilityHolder(3),
        app.eventTrackerProvider.get(), savedStateHandle,
    )
    companion object { const val KEY = "app.availability.AvailabilityViewModel" }
}

/** The categories tab of a store: a widget screen of the catalogue cache. */
class CategoriesViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<CategoriesViewModel> {
    override fun get(): CategoriesViewModel {
        val navigator = app.navigationHandlerProvider.get()
        return CategoriesViewModel(
            CoroutineScopeHolder(), CacheStore(app.smApiServiceProvider.get()), ScreenEventBus,
            app.newScreenDataViewModelDelegate(), app.widgetActionDelegateProvider.get(),
            SettingsHolder(navigator as NavigationHandler), navigator, UiEvents, savedStateHandle,
        )
    }
    companion object { const val KEY = "app.compose.root.CategoriesViewModel" }
}

/** The Edenred (meal vouchers) sign-in page. */
class EdenredAuthViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<EdenredAuthViewModel> {
    override fun get() = EdenredAuthViewModel(app.screenDelegate(), savedStateHandle)
    companion object { const val KEY = "app.checkout.edenred.EdenredAuthViewModel" }
}

/** The address form sheet (add / edit an address): the user's addresses, the stored location. */
class AddressFormViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<AddressFormViewModel> {
    override fun get() = AddressFormViewModel(
        UiEvents,
        AddressNetworkRepository(app.smApiServiceProvider.get(), app.userApiServiceProvider.get(), app.storageRepositoryProvider.get()),
        app.storageViewModelProvider.get(), app.eventTrackerProvider.get(), Dispatchers.IO, networkDelegate(), savedStateHandle,
    )
    companion object { const val KEY = "app.address4.AddressFormViewModel" }
}

/** The modal screen host: the shared UI events and the widget action delegate. */
class ModalViewModelProvider(private val app: AppComponent) : Provider<ModalViewModel> {
    override fun get() = ModalViewModel(CoroutineScopeHolder(), UiEvents, app.widgetActionDelegateProvider.get())
    companion object { const val KEY = "app.modal.ModalViewModel" }
}

/** The product notes page (route product notes): the app's cart and its quantities. */
class JallaVoViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<jallavo.JallaVoViewModel> {
    override fun get() = jallavo.JallaVoViewModel(
        app.cartViewModelProvider.get(), app.cartUpdateHandlerProvider.get(), app.eventTrackerProvider.get(),
        app.screenDelegate(), networkDelegate(), app.navigationHandlerProvider.get(), savedStateHandle,
    )
    companion object { const val KEY = "jallavo.JallaVoViewModel" }
}

/** The age-and-gender page of the profile: the profile services. */
class BrivaRelViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<it.rallenex.rallenex.feature.profile.brivarel.BrivaRelViewModel> {
    override fun get() = it.rallenex.rallenex.feature.profile.brivarel.BrivaRelViewModel(
        app.profileServicesProvider.get(), app.eventTrackerProvider.get(), app.navigationHandlerProvider.get(),
        networkDelegate(), savedStateHandle,
    )
    companion object { const val KEY = "it.rallenex.rallenex.feature.profile.brivarel.BrivaRelViewModel" }
}

/** The delivery address widget: its links. */
class DeliveryAddressViewModelProvider(private val app: AppComponent) : Provider<deliveryaddress.DeliveryAddressViewModel> {
    override fun get() = deliveryaddress.DeliveryAddressViewModel(app.navigationHandlerProvider.get())
    companion object { const val KEY = "deliveryaddress.DeliveryAddressViewModel" }
}

/**
 * The web page screen (WebFragment, routes of web pages): storage (the country for the web host),
 * the init data (base web URL), the environment; the app's deep-link scheme is the application id.
 */
class WebViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<web.viewmodel.WebViewModel> {
    override fun get() = web.viewmodel.WebViewModel(
        app.storageViewModelProvider.get(), app.initDataViewModelProvider.get(), app.navigationHandlerProvider.get(),
        app.appContext.packageName, app.environmentHandlerProvider.get(), Dispatchers.IO, savedStateHandle,
    )
    companion object { const val KEY = "web.viewmodel.WebViewModel" }
}

/** The click-and-collect picking confirmation (route picking-confirm). */
class VelraLixConfirmViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<VelraLixConfirmViewModel> {
    override fun get() = VelraLixConfirmViewModel(
        CheckoutNetworkSource(app.smApiServiceProvider.get(), 0), networkDelegate(), app.navigationHandlerProvider.get(), savedStateHandle,
    )
    companion object { const val KEY = "app.velralix.VelraLixConfirmViewModel" }
}

/** The product list (search results, categories): a widget screen of the catalogue cache. */
class ProductListViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<product.list.ProductListViewModel> {
    override fun get() = product.list.ProductListViewModel(
        CoroutineScopeHolder(), CacheStore(app.smApiServiceProvider.get()), app.newScreenDataViewModelDelegate(),
        SettingsHolder(app.navigationHandlerProvider.get() as NavigationHandler), app.widgetActionDelegateProvider.get(),
        savedStateHandle, Dispatchers.IO,
    )
    companion object { const val KEY = "product.list.ProductListViewModel" }
}

/** The manual product page (a product the user describes): the catalogue cache and the app's cart. */
class ManualProductViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<ManualProductViewModel> {
    override fun get() = ManualProductViewModel(
        CacheStore(app.smApiServiceProvider.get()), app.cartViewModelProvider.get(), networkDelegate(),
        app.navigationHandlerProvider.get(), app.eventTrackerProvider.get(), savedStateHandle,
    )
    companion object { const val KEY = "app.product.manual.ManualProductViewModel" }
}

/** The extended campaigns page of a store: a widget screen of the catalogue cache. */
class ExtendedCampaignsViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<ExtendedCampaignsViewModel> {
    override fun get() = ExtendedCampaignsViewModel(
        CoroutineScopeHolder(), CacheStore(app.smApiServiceProvider.get()), app.newScreenDataViewModelDelegate(),
        SettingsHolder(app.navigationHandlerProvider.get() as NavigationHandler), app.widgetActionDelegateProvider.get(),
        savedStateHandle,
    )
    companion object { const val KEY = "app.ui.extendedcampaigns.ExtendedCampaignsViewModel" }
}

/** The checkout's extra payment methods: the route's title and methods; a chosen one goes to the app's repository. */
class ExtraPaymentMethodsViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<ExtraPaymentMethodsViewModel> {
    override fun get() = ExtraPaymentMethodsViewModel(
        app.extraPaymentMethodsRepositoryProvider.get(), app.navigationHandlerProvider.get() as NavigationHandler, savedStateHandle,
    )
    companion object { const val KEY = "it.rallenex.rallenex.feature.checkout.extrapaymentmethods.ExtraPaymentMethodsViewModel" }
}
