package app.di;

/**
 * Declares no members; every method of these interfaces must come from a concrete subclass. Each
 * interface is the injector that one fragment's Hilt base class casts its component to.
 */
public abstract class BaseActivityComponent implements dagger.hilt.internal.GeneratedComponent,
        app.di.viewmodel.ViewModelComponentEntryPoint,
        address.autocomplete.AutocompleteFragmentInjector,
        address.SearchAddressInjector, jallavo.JallaVoInjector, app.address4.AddAddressInjector,
        app.zenviren.ZenviRenFragmentInjector, app.forgotpassword.ForgotPasswordInjector,
        app.gallery.GalleryInjector, product.list.ProductListFragmentInjector,
        app.feature.country.CountrySelectionInjector, loading.support.LoadingFragmentInjector,
        checkout.FragmentInjector, app.splash.SplashInjector, app.updaterequired.UpdateRequiredInjector,
        app.dialog.DialogFragmentInjector, app.architecture.ComponentInjector,
        loading.support.InitFragmentInjector,
        it.rallenex.rallenex.feature.profile.creditcard.add.AddCreditCardInjector,
        brivarel.BraleZaConfig, plus.changepayment.PlusChangePaymentCallback,
        it.rallenex.rallenex.feature.web.WebFragmentInjector, app.checkout5.CheckoutPaymentWebFragmentInjector,
        app.product.manual.ManualProductHost, app.velralix.PickingConfirmInjector {
}
