/*
 * Fills the injected fields of the app's fragments, one method per fragment type, from the
 * AppComponent and RootActivityComponent passed to the constructor. Nearly every method sets the
 * same three base fields: the UiEvents and ScreenEventBus singletons after a null check, plus a
 * navigation handler from the app component. Most also add a new RouteClassifier, and some then
 * add payment helpers, a login view-model factory or a view model taken from the fragment's own
 * ViewModelStore. inject(BaseWidgetFragment) is the shared entry for widget fragments: it
 * redirects ten subtypes to their specific methods and gives any other type only the base fields.
 * The Google Pay client comes from walletClient, whose WalletClientProvider builds it inside
 * get().
 */
package app.di;

import dagger.internal.Preconditions;

import app.ui.composables.ScreenEventBus;
import app.ui.composables.UiEvents;

import android.content.Context;

import app.architecture.BaseWidgetFragment;

import app.navigation.RouteClassifier;

import app.di.viewmodel.SubcomponentBuilder;

import cart.CartFragment;
import androidx.lifecycle.ViewModelProvider;
import it.rallenex.rallenex.feature.cart.CartFragmentViewModel;

import it.rallenex.rallenex.feature.address.autocomplete.AutocompleteAddressFragment;
import it.rallenex.rallenex.feature.address.zenviren.ZenviRenFragment;
import it.rallenex.rallenex.feature.address.search.SearchAddressFragment;
import it.rallenex.rallenex.feature.authentication.forgotpassword.ForgotPasswordFragment;
import it.rallenex.rallenex.feature.authentication.login.LoginFragment;
import it.rallenex.rallenex.feature.authentication.registration.consent.RegistrationConsentFragment;
import it.rallenex.rallenex.feature.checkout.CheckoutFragment;
import it.rallenex.rallenex.feature.checkout.editorder.EditOrderCheckoutFragment;
import it.rallenex.rallenex.feature.checkout.extrapaymentmethods.ExtraPaymentMethodsFragment;
import it.rallenex.rallenex.feature.checkout.payment.CheckoutPaymentWebFragment;
import it.rallenex.rallenex.feature.country.CountrySelectionFragment;
import it.rallenex.rallenex.feature.dialog.WidgetDialogFragment;
import it.rallenex.rallenex.feature.extendedcampaigns.ExtendedCampaignsFragment;
import it.rallenex.rallenex.feature.loading.InitFragment;
import it.rallenex.rallenex.feature.loading.LoadingFragment;
import it.rallenex.rallenex.feature.plus.changepayment.PlusChangePaymentFragment;
import it.rallenex.rallenex.feature.product.gallery.ProductGalleryFragment;
import it.rallenex.rallenex.feature.product.list.ProductListFragment;
import it.rallenex.rallenex.feature.product.manual.ManualProductFragment;
import it.rallenex.rallenex.feature.product.notes.JallaVoFragment;
import it.rallenex.rallenex.feature.profile.address.add.AddAddressFragment;
import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelFragment;
import it.rallenex.rallenex.feature.profile.brivarel.confirmation.ProfileUpdatedConfirmationFragment;
import it.rallenex.rallenex.feature.profile.creditcard.add.AddCreditCardFragment;
import it.rallenex.rallenex.feature.profile.shoppinglists.ShoppingListsFragment;
import it.rallenex.rallenex.feature.profile.shoppinglists.dorberix.DorbeRixFragment;
import it.rallenex.rallenex.feature.profile.shoppinglists.recover.RecoverShoppingListFragment;
import it.rallenex.rallenex.feature.splash.SplashFragment;
import it.rallenex.rallenex.feature.velralix.pickingconfirm.PickingConfirmFragment;
import it.rallenex.rallenex.feature.splash.updaterequired.UpdateRequiredFragment;
import it.rallenex.rallenex.feature.web.WebFragment;

public final class FragmentComponent extends BaseActivityComponent {

    /**
     * Supplies createLoginHelper() for the login and registration-consent screens, and
     * createSubcomponent() for subcomponentBuilder().
     */
    public final RootActivityComponent activityComponent;
    /**
     * Payments client source for the two checkout screens. Every read goes through the
     * SingleCheck.wrapSingle wrapper, which decides whether one client is reused or
     * WalletClientProvider builds a new one.
     */
    public final app.di.map.Provider<com.google.android.gms.wallet.PaymentsClient> walletClient;
    /**
     * Supplies the navigation handler to all fragments here except WidgetDialogFragment. It also
     * supplies the maps repository, the extra payment methods repository and the cart update
     * handler to the screens that need them.
     */
    public final AppComponent appComponent;

    public FragmentComponent(
            AppComponent appComponent,
            ComponentImpl componentImpl,
            RootActivityComponent activityComponent
    ) {
        super();

        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // Wrapped once per FragmentComponent, so any reuse the wrapper provides is scoped to this
        // component instance, not shared across components.
        this.walletClient = app.di.map.SingleCheck.wrapSingle(new WalletClientProvider<>(appComponent));
    }

    /**
     * Sets the base fields and a RouteClassifier, then the adapter field from the fragment's
     * ViewModelStore; inject(BaseWidgetFragment) redirects ShoppingListsFragment here.
     * ViewModelProvider needs the fragment already attached to a host, because reading a detached
     * fragment's store throws IllegalStateException.
     */
    public void injectShoppingListsFragment(ShoppingListsFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        // Dagger's checkNotNullFromProvides throws NullPointerException on a null value, so a
        // missing singleton fails here at injection rather than later inside the fragment. The
        // methods below repeat the same check for both singletons.
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        // The provider is asked on every injection; whether fragments share one handler depends on
        // that provider's scope, not on this class.
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
        // A fresh RouteClassifier per injection, so no classifier state carries over between
        // fragments or between re-injections of one fragment.
        fragment.navigationHelper = new RouteClassifier();
        // The page's view model comes from the fragment's own store (ShoppingListsViewModelProvider
        // reads the route's storeArgs from the fragment's arguments).
        fragment.adapter = new ViewModelProvider(fragment).get(feature.shoppinglists.ShoppingListsViewModel.class);
    }

    /**
     * Base fields and a RouteClassifier only, with no view model; reached from
     * inject(BaseWidgetFragment) through its RecoverShoppingListFragment branch.
     */
    public void injectRecoverShoppingListFragment(RecoverShoppingListFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
        fragment.navigationHelper = new RouteClassifier();
    }

    /**
     * Same field set as the recover screen. It has its own branch in inject(BaseWidgetFragment),
     * so DorbeRixFragment still gets navigationHelper.
     */
    public void injectDorbeRixFragment(DorbeRixFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
        fragment.navigationHelper = new RouteClassifier();
    }

    /**
     * The card form adds stripeFactory, filled by calling appComponent.createMapsRepository() on
     * each injection. inject(BaseWidgetFragment) has no branch for this type, so if this fragment
     * arrives through that entry it gets neither navigationHelper nor stripeFactory.
     */
    public void injectAddCreditCardFragment(AddCreditCardFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
        fragment.navigationHelper = new RouteClassifier();
        fragment.stripeFactory = appComponent.createMapsRepository();
    }

    /**
     * Like injectLoginFragment, sets viewModelFactory from activityComponent.createLoginHelper(),
     * so this screen needs the activity-level component as well as the app one.
     */
    public void injectRegistrationConsentFragment(RegistrationConsentFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
        fragment.navigationHelper = new RouteClassifier();
        fragment.viewModelFactory = activityComponent.createLoginHelper();
    }

    /**
     * Base fields plus a RouteClassifier; the address autocomplete screen gets nothing else.
     */
    @Override
    public void inject(AutocompleteAddressFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
        fragment.navigationHelper = new RouteClassifier();
    }

    @Override
    public void injectFragment(SearchAddressFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
        fragment.navigationHelper = new RouteClassifier();
    }

    @Override
    public void showNotes(JallaVoFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
        fragment.navigationHelper = new RouteClassifier();
    }

    /**
     * BrivaRelFragment's Hilt base asks for itself through brivarel.BraleZaConfig.
     */
    @Override
    public void inject(BrivaRelFragment fragment) {
        // Delegates so the interface entry and the direct helper always set the same fields.
        injectBrivaRelFragment(fragment);
    }

    /**
     * Base fields plus a RouteClassifier.
     */
    public void injectBrivaRelFragment(BrivaRelFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
        fragment.navigationHelper = new RouteClassifier();
    }

    /**
     * Reached through its branch in inject(BaseWidgetFragment); sets the base fields plus a
     * RouteClassifier.
     */
    public void injectProfileUpdatedConfirmationFragment(ProfileUpdatedConfirmationFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
        fragment.navigationHelper = new RouteClassifier();
    }

    @Override
    public void injectAddAddressFragment(AddAddressFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
        fragment.navigationHelper = new RouteClassifier();
    }

    @Override
    public void inject(ZenviRenFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
        fragment.navigationHelper = new RouteClassifier();
    }

    /**
     * The LoginFragment redirect in inject(BaseWidgetFragment) lands here. viewModelFactory is
     * fetched on each injection through activityComponent.createLoginHelper().
     */
    public void injectLoginFragment(LoginFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
        fragment.navigationHelper = new RouteClassifier();
        fragment.viewModelFactory = activityComponent.createLoginHelper();
    }

    @Override
    public void inject(ForgotPasswordFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
        fragment.navigationHelper = new RouteClassifier();
    }

    /**
     * PlusChangePaymentFragment's Hilt base asks for itself through PlusChangePaymentCallback.
     */
    @Override
    public void injectFragment(PlusChangePaymentFragment fragment) {
        // Delegates so both entry points set the same fields.
        injectPlusChangePaymentFragment(fragment);
    }

    /**
     * Sets only the three base fields; navigationHelper stays unset for this screen.
     */
    public void injectPlusChangePaymentFragment(PlusChangePaymentFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
    }

    @Override
    public void injectFragment(ProductGalleryFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
        fragment.navigationHelper = new RouteClassifier();
    }

    @Override
    public void inject(ProductListFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
        fragment.navigationHelper = new RouteClassifier();
        // No host hands the fragment its view model any more: it comes from the fragment's own store.
        fragment.setListViewModel(new ViewModelProvider(fragment).get(product.list.ProductListViewModel.class));
    }

    @Override
    public void injectFragment(CountrySelectionFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
        fragment.navigationHelper = new RouteClassifier();
    }

    public void injectFragment(CartFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
        fragment.navigationHelper = new RouteClassifier();
        // The cart page's view model comes from the fragment's own store, built by the view-model
        // factory (CartFragmentViewModelProvider), so it outlives configuration changes.
        fragment.setViewModel(new ViewModelProvider(fragment).get(CartFragmentViewModel.class));
    }

    @Override
    public void inject(LoadingFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
    }

    /**
     * Checkout variant for editing an order. It gets stripeFactory and the Google Pay client, but
     * not the extra payment methods repository that CheckoutFragment also receives.
     */
    public void injectEditOrderCheckoutFragment(EditOrderCheckoutFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
        fragment.navigationHelper = new RouteClassifier();
        fragment.stripeFactory = appComponent.createMapsRepository();
        // Read at injection time, so the payments client exists before the fragment uses it. If
        // the wrapper does no caching, each checkout injection gets its own client.
        fragment.googlePayPaymentsClient = walletClient.get();
    }

    /**
     * inject(BaseWidgetFragment) has no branch for this type, so its view model is set only when
     * this method is called directly.
     */
    public void injectCheckoutPaymentWebFragment(CheckoutPaymentWebFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
        fragment.navigationHelper = new RouteClassifier();
        // ViewModelProvider.get returns the instance already in the fragment's ViewModelStore for
        // this class and creates one only on the first request. So re-injecting a fragment whose
        // store survived keeps the same view model and its state.
        fragment.setViewModel(new ViewModelProvider(fragment).get(app.checkout5.CheckoutPaymentWebViewModel.class));
    }

    @Override
    public void inject(CheckoutFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
        fragment.navigationHelper = new RouteClassifier();
        fragment.stripeFactory = appComponent.createMapsRepository();
        fragment.googlePayPaymentsClient = walletClient.get();
        fragment.extraPaymentMethodsRepository = appComponent.extraPaymentMethodsRepositoryProvider.get();
    }

    @Override
    public void inject(SplashFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
    }

    @Override
    public void injectUpdateRequired(UpdateRequiredFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
    }

    @Override
    public void inject(WidgetDialogFragment fragment) {
        // This dialog receives only the cart update handler (its one injected field; its view model
        // comes from the view-model factory). None of the base fields are set by this method.
        fragment.cartUpdateHandler = appComponent.cartUpdateHandlerProvider.get();
    }

    /**
     * Java chooses overloads by the argument's static type, so a caller holding a
     * BaseWidgetFragment reference arrives here even when a more specific overload exists. The
     * checks run in order and the first match returns, so a subclass of a listed type must be
     * tested before its parent to get its own injection.
     */
    @Override
    public void inject(BaseWidgetFragment fragment) {
        // HiltFragment.injectOnce reaches every widget fragment through this method: the ones with
        // fields of their own (navigationHelper) get their own injection.
        if (fragment instanceof ExtendedCampaignsFragment) {
            injectExtendedCampaignsFragment((ExtendedCampaignsFragment) fragment);
            return;
        }
        if (fragment instanceof CartFragment) {
            injectFragment((CartFragment) fragment);
            return;
        }
        if (fragment instanceof ShoppingListsFragment) {
            injectShoppingListsFragment((ShoppingListsFragment) fragment);
            return;
        }
        if (fragment instanceof RecoverShoppingListFragment) {
            injectRecoverShoppingListFragment((RecoverShoppingListFragment) fragment);
            return;
        }
        if (fragment instanceof DorbeRixFragment) {
            injectDorbeRixFragment((DorbeRixFragment) fragment);
            return;
        }
        if (fragment instanceof RegistrationConsentFragment) {
            injectRegistrationConsentFragment((RegistrationConsentFragment) fragment);
            return;
        }
        if (fragment instanceof ProfileUpdatedConfirmationFragment) {
            injectProfileUpdatedConfirmationFragment((ProfileUpdatedConfirmationFragment) fragment);
            return;
        }
        if (fragment instanceof LoginFragment) {
            injectLoginFragment((LoginFragment) fragment);
            return;
        }
        if (fragment instanceof EditOrderCheckoutFragment) {
            injectEditOrderCheckoutFragment((EditOrderCheckoutFragment) fragment);
            return;
        }
        if (fragment instanceof ExtraPaymentMethodsFragment) {
            injectExtraPaymentMethodsFragment((ExtraPaymentMethodsFragment) fragment);
            return;
        }
        // Fallback for every type not listed above: the base fields only, with no RouteClassifier
        // or view model. A new widget fragment with extra fields needs its own branch above.
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
    }

    /**
     * No branch in inject(BaseWidgetFragment) leads here. userAgent comes from the static
     * AppComponent.buildUserAgent(), so it does not depend on this component's instance state.
     */
    public void injectWebFragment(WebFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
        fragment.navigationHelper = new RouteClassifier();
        fragment.userAgent = AppComponent.buildUserAgent();
        // The page's view model comes from the fragment's own store (WebViewModelProvider reads the
        // route's webArgs from the fragment's arguments).
        fragment.setViewModel(new ViewModelProvider(fragment).get(web.viewmodel.WebViewModel.class));
    }

    @Override
    public void inject(ManualProductFragment fragment) {
        // Delegates so both entry points set the same fields.
        injectManualProductFragment(fragment);
    }

    /**
     * The view model is set after the other fields, through setViewModel, from the fragment's own
     * store.
     */
    public void injectManualProductFragment(ManualProductFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
        fragment.navigationHelper = new RouteClassifier();
        fragment.setViewModel(new ViewModelProvider(fragment).get(app.product.manual.ManualProductViewModel.class));
    }

    /**
     * The click-and-collect picking confirmation: the base fields only; its view model comes from
     * its host, PickingConfirmViewFactory.
     */
    @Override
    public void injectPickingConfirm(PickingConfirmFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
    }

    /**
     * Reached through the last branch of inject(BaseWidgetFragment); sets the payment-methods view
     * model from the fragment's own store.
     */
    public void injectExtraPaymentMethodsFragment(ExtraPaymentMethodsFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
        fragment.navigationHelper = new RouteClassifier();
        fragment.setViewModel(new ViewModelProvider(fragment).get(it.rallenex.rallenex.feature.checkout.extrapaymentmethods.ExtraPaymentMethodsViewModel.class));
    }

    /**
     * The first branch in inject(BaseWidgetFragment) leads here; adds a RouteClassifier and the
     * campaigns view model.
     */
    public void injectExtendedCampaignsFragment(ExtendedCampaignsFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
        fragment.navigationHelper = new RouteClassifier();
        fragment.setViewModel(new ViewModelProvider(fragment).get(app.ui.extendedcampaigns.ExtendedCampaignsViewModel.class));
    }

    @Override
    public void inject(InitFragment fragment) {
        UiEvents uiEvents = UiEvents.INSTANCE;
        Preconditions.checkNotNullFromProvides(uiEvents);
        fragment.sharedMessage = uiEvents;
        ScreenEventBus screenEventBus = ScreenEventBus.INSTANCE;
        Preconditions.checkNotNullFromProvides(screenEventBus);
        fragment.widgetListViewHelper = screenEventBus;
        fragment.navigationHandler = appComponent.navigationHandlerProvider.get();
    }

    @Override
    public SubcomponentBuilder subcomponentBuilder() {
        return activityComponent.createSubcomponent();
    }

    // Builds the Google Pay payments client on demand.
    @SuppressWarnings("unchecked")
    public static final class WalletClientProvider<T> implements app.di.map.Provider<T> {

        /**
         * Kept so get() can read the application context each time a client is requested.
         */
        public final AppComponent component;

        public WalletClientProvider(final AppComponent component) {
            this.component = component;
        }

        /**
         * Builds a new PaymentsClient on every call from a freshly built WalletOptions. The cast
         * to T is unchecked, so T must be PaymentsClient or a supertype; any other T fails with
         * ClassCastException where the caller uses the result.
         */
        @Override
        public T get() {
            Context context = component.getAppContext();
            com.google.android.gms.wallet.Wallet.WalletOptions.Builder optionsBuilder =
                    new com.google.android.gms.wallet.Wallet.WalletOptions.Builder();
            optionsBuilder.setEnvironment(1);
            com.google.android.gms.wallet.Wallet.WalletOptions options = optionsBuilder.build();
            return (T) com.google.android.gms.wallet.Wallet.getPaymentsClient(context, options);
        }
    }
}
