/*
 * Implements Hilt's ViewModelComponentBuilder for this app. HiltViewModelFactory sets a
 * SavedStateHandle and a ViewModelLifecycle on a builder and calls build(), which returns a
 * ViewModelComponentImpl on top of the app-wide and retained components. That component creates
 * one provider object per view-model class and stores it in a map keyed by the class's fully
 * qualified name. It passes the SavedStateHandle to the providers that take one. Hilt reads the
 * map through getHiltViewModelMap(), where LazyClassKeyMap turns a requested Class into its name
 * to find the provider, and that provider's get() builds the view model.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Builds the component behind HiltViewModelFactory: one per view model, with that view model's
 * SavedStateHandle and lifecycle, on top of the app-wide and retained components.
 */
public final class ViewModelCFactory implements ViewModelComponentBuilder {
    /**
     * Parent graph shared by every component this builder makes; the providers take their services
     * from it.
     */
    public final AppComponent appComponent;
    /**
     * Kept and handed on unchanged to each built component.
     */
    public final ComponentImpl retainedComponent;
    /**
     * Null until savedStateHandle() is called; build() refuses to run while it or
     * viewModelLifecycle is still null.
     */
    public SavedStateHandle savedStateHandle;
    /**
     * Set by viewModelLifecycle() and handed to the component, which keeps it next to the handle.
     */
    public ViewModelLifecycle viewModelLifecycle;

    /**
     * Only the parent components are fixed here. The handle and lifecycle arrive later through the
     * setters, one pair per view model.
     */
    public ViewModelCFactory(AppComponent appComponent, ComponentImpl retainedComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }

    /**
     * Rejects null at once with the parameter name as the message, so a missing handle surfaces at
     * the setter rather than inside a provider. A second call replaces the earlier handle. Returns
     * this so the calls can be chained before build().
     */
    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // The check runs before the assignment, so a rejected call leaves any earlier handle in
        // place.
        if (handle == null) {
            throw new NullPointerException("savedStateHandle");
        }
        this.savedStateHandle = handle;
        return this;
    }

    /**
     * Same rules as savedStateHandle(): null throws NullPointerException with the message
     * viewModelLifecycle, and a repeat call overwrites the earlier value. Returns this for
     * chaining.
     */
    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        if (lifecycle == null) {
            throw new NullPointerException("viewModelLifecycle");
        }
        this.viewModelLifecycle = lifecycle;
        return this;
    }

    /**
     * Checks the handle first, then the lifecycle. For example, a builder given only a lifecycle
     * throws IllegalStateException with the message "androidx.lifecycle.SavedStateHandle must be
     * set". The fields are not cleared, so calling build() twice yields two components over the
     * same handle and lifecycle.
     */
    @Override
    public ViewModelComponent build() {
        if (savedStateHandle == null) {
            throw new IllegalStateException(SavedStateHandle.class.getCanonicalName() + " must be set");
        }
        if (viewModelLifecycle == null) {
            throw new IllegalStateException(ViewModelLifecycle.class.getCanonicalName() + " must be set");
        }
        // Each build creates a new component, and with it new provider objects; nothing is cached
        // across view models.
        return new ViewModelComponentImpl(appComponent, retainedComponent, savedStateHandle, viewModelLifecycle);
    }

    /**
     * Holds the providers of the view models, keyed by class name as in the activity component's
     * key set.
     */
    public static final class ViewModelComponentImpl extends BaseComponent {
        /**
         * Used by the constructor to build every provider; it is the same instance the builder was
         * created with.
         */
        public final AppComponent appComponent;
        public final ComponentImpl retainedComponent;
        /**
         * Every provider in this component that is given savedStateHandle shares this one handle,
         * the one Hilt created for the view model being requested.
         */
        public final SavedStateHandle savedStateHandle;
        /**
         * Stored alongside the handle. None of the providers registered below is given
         * viewModelLifecycle or retainedComponent; they receive only appComponent,
         * savedStateHandle, both, or nothing.
         */
        public final ViewModelLifecycle viewModelLifecycle;
        /**
         * Keyed by class-name string, and LinkedHashMap keeps registration order. A put with a key
         * already present replaces the earlier provider. Each KEY must therefore be distinct and
         * equal to the Class.getName() of the view model its provider returns, or lookups by class
         * will miss it.
         */
        public final Map<String, Provider<ViewModel>> providers = new LinkedHashMap<>();

        /**
         * All registration happens in the constructor. Every provider object is created along with
         * the component, but no view model is constructed until a provider's get() runs.
         */
        public ViewModelComponentImpl(AppComponent appComponent, ComponentImpl retainedComponent,
                                      SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
            this.savedStateHandle = savedStateHandle;
            this.viewModelLifecycle = viewModelLifecycle;
            // The raw (Provider) cast lets each typed provider into the Map<String,
            // Provider<ViewModel>> with no compile-time check of its element type. A KEY naming a
            // class other than the one get() returns would only fail when the caller casts the
            // result.
            providers.put(RootViewModelProvider.KEY, (Provider) new RootViewModelProvider(appComponent));
            providers.put(SplashViewModelProvider.KEY, (Provider) new SplashViewModelProvider(appComponent));
            // HubViewModelProvider and the other two-argument providers receive the handle as well
            // as appComponent. RootViewModelProvider and SplashViewModelProvider above take
            // appComponent alone, because their view models are built without a handle.
            providers.put(HubViewModelProvider.KEY, (Provider) new HubViewModelProvider(appComponent, savedStateHandle));
            providers.put(StoreViewModelProvider.KEY, (Provider) new StoreViewModelProvider(appComponent, savedStateHandle));
            providers.put(StoreListCategoryViewModelProvider.KEY,
                    (Provider) new StoreListCategoryViewModelProvider(appComponent, savedStateHandle));
            // Like StoreViewModelProvider and StoreListCategoryViewModelProvider,
            // ProductViewModelProvider builds its view model's SettingsHolder and the view model
            // over one navigation handler fetched per get().
            providers.put(ProductViewModelProvider.KEY, (Provider) new ProductViewModelProvider(appComponent, savedStateHandle));
            providers.put(EnvironmentsViewModelProvider.KEY,
                    (Provider) new EnvironmentsViewModelProvider(appComponent, savedStateHandle));
            providers.put(WelcomeViewModelProvider.KEY, (Provider) new WelcomeViewModelProvider(appComponent, savedStateHandle));
            // GenericDialogViewModelProvider is given only the handle, with no app component.
            providers.put(GenericDialogViewModelProvider.KEY, (Provider) new GenericDialogViewModelProvider(savedStateHandle));
            providers.put(WidgetDialogViewModelProvider.KEY, (Provider) new WidgetDialogViewModelProvider(appComponent, savedStateHandle));
            providers.put(DebugLanguageViewModelProvider.KEY, (Provider) new DebugLanguageViewModelProvider(appComponent));
            providers.put(PromiseViewModelProvider.KEY, (Provider) new PromiseViewModelProvider(appComponent));
            providers.put(SeeMoreViewModelProvider.KEY, (Provider) new SeeMoreViewModelProvider(appComponent));
            providers.put(EmptyListViewModelProvider.KEY, (Provider) new EmptyListViewModelProvider(appComponent));
            providers.put(RecapViewModelProvider.KEY, (Provider) new RecapViewModelProvider(appComponent));
            providers.put(CartRecapViewModelProvider.KEY, (Provider) new CartRecapViewModelProvider(appComponent));
            providers.put(ReplacementProductViewModelProvider.KEY, (Provider) new ReplacementProductViewModelProvider(appComponent));
            providers.put(CheckoutMealVouchersSectionViewModelProvider.KEY, (Provider) new CheckoutMealVouchersSectionViewModelProvider(appComponent));
            providers.put(ShoppingListViewModelProvider.KEY, (Provider) new ShoppingListViewModelProvider(appComponent));
            providers.put(CartReplaceabilityViewModelProvider.KEY, (Provider) new CartReplaceabilityViewModelProvider(appComponent));
            providers.put(OrderCartItemViewModelProvider.KEY, (Provider) new OrderCartItemViewModelProvider(appComponent));
            providers.put(ShoppingListItemViewModelProvider.KEY, (Provider) new ShoppingListItemViewModelProvider(appComponent));
            providers.put(CartItemViewModelProvider.KEY, (Provider) new CartItemViewModelProvider(appComponent));
            providers.put(AddToCartViewModelProvider.KEY, (Provider) new AddToCartViewModelProvider(appComponent));
            providers.put(ProductDetailsViewModelProvider.KEY, (Provider) new ProductDetailsViewModelProvider(appComponent));
            providers.put(BrandPromoMultiViewModelProvider.KEY, (Provider) new BrandPromoMultiViewModelProvider(appComponent));
            providers.put(PeldaRioViewModelProvider.KEY, (Provider) new PeldaRioViewModelProvider(appComponent));
            providers.put(ButtonViewModelProvider.KEY, (Provider) new ButtonViewModelProvider(appComponent));
            providers.put(ExpandableDescriptionViewModelProvider.KEY, (Provider) new ExpandableDescriptionViewModelProvider(appComponent));
            providers.put(LandingPlusViewModelProvider.KEY, (Provider) new LandingPlusViewModelProvider(appComponent, savedStateHandle));
            providers.put(PlusThankYouViewModelProvider.KEY, (Provider) new PlusThankYouViewModelProvider(appComponent, savedStateHandle));
            providers.put(SavingsViewModelProvider.KEY, (Provider) new SavingsViewModelProvider(appComponent, savedStateHandle));
            providers.put(OrdersViewModelProvider.KEY, (Provider) new OrdersViewModelProvider(appComponent, savedStateHandle));
            providers.put(ProfileMenuViewModelProvider.KEY, (Provider) new ProfileMenuViewModelProvider(appComponent, savedStateHandle));
            providers.put(PlaygroundViewModelProvider.KEY, (Provider) new PlaygroundViewModelProvider(appComponent, savedStateHandle));
            providers.put(StoreListViewModelProvider.KEY, (Provider) new StoreListViewModelProvider(appComponent, savedStateHandle));
            providers.put(TorveNorViewModelProvider.KEY, (Provider) new TorveNorViewModelProvider(appComponent, savedStateHandle));
            providers.put(ThankYouViewModelProvider.KEY, (Provider) new ThankYouViewModelProvider(appComponent, savedStateHandle));
            providers.put(SearchViewModelProvider.KEY, (Provider) new SearchViewModelProvider(appComponent, savedStateHandle));
            providers.put(PlusPaymentHistoryViewModelProvider.KEY,
                    (Provider) new PlusPaymentHistoryViewModelProvider(appComponent, savedStateHandle));
            providers.put(IxmeTecViewModelProvider.KEY, (Provider) new IxmeTecViewModelProvider(appComponent, savedStateHandle));
            providers.put(CartFragmentViewModelProvider.KEY, (Provider) new CartFragmentViewModelProvider(appComponent, savedStateHandle));
            providers.put(AboutViewModelProvider.KEY, (Provider) new AboutViewModelProvider(appComponent));
            providers.put(VelraLixConfirmViewModelProvider.KEY, (Provider) new VelraLixConfirmViewModelProvider(appComponent, savedStateHandle));
            providers.put(ProductListViewModelProvider.KEY, (Provider) new ProductListViewModelProvider(appComponent, savedStateHandle));
            providers.put(ManualProductViewModelProvider.KEY, (Provider) new ManualProductViewModelProvider(appComponent, savedStateHandle));
            providers.put(ExtendedCampaignsViewModelProvider.KEY, (Provider) new ExtendedCampaignsViewModelProvider(appComponent, savedStateHandle));
            providers.put(ExtraPaymentMethodsViewModelProvider.KEY, (Provider) new ExtraPaymentMethodsViewModelProvider(appComponent, savedStateHandle));
            providers.put(WebViewModelProvider.KEY, (Provider) new WebViewModelProvider(appComponent, savedStateHandle));
            providers.put(DeliveryAddressViewModelProvider.KEY, (Provider) new DeliveryAddressViewModelProvider(appComponent));
            providers.put(JallaVoViewModelProvider.KEY, (Provider) new JallaVoViewModelProvider(appComponent, savedStateHandle));
            providers.put(BrivaRelViewModelProvider.KEY, (Provider) new BrivaRelViewModelProvider(appComponent, savedStateHandle));
            providers.put(AddCreditCardViewModelProvider.KEY, (Provider) new AddCreditCardViewModelProvider(appComponent, savedStateHandle));
            providers.put(AddressFormViewModelProvider.KEY, (Provider) new AddressFormViewModelProvider(appComponent, savedStateHandle));
            providers.put(ModalViewModelProvider.KEY, (Provider) new ModalViewModelProvider(appComponent));
            providers.put(AccordionViewModelProvider.KEY, (Provider) new AccordionViewModelProvider(appComponent));
            providers.put(FiltersViewModelProvider.KEY, (Provider) new FiltersViewModelProvider(appComponent));
            providers.put(BadgesViewModelProvider.KEY, (Provider) new BadgesViewModelProvider(appComponent));
            providers.put(BannerViewModelProvider.KEY, (Provider) new BannerViewModelProvider(appComponent));
            providers.put(ImageViewModelProvider.KEY, (Provider) new ImageViewModelProvider(appComponent));
            providers.put(InfoBadgeViewModelProvider.KEY, (Provider) new InfoBadgeViewModelProvider(appComponent));
            providers.put(OrderFeedbackViewModelProvider.KEY, (Provider) new OrderFeedbackViewModelProvider(appComponent));
            providers.put(SubscriptionBoxViewModelProvider.KEY, (Provider) new SubscriptionBoxViewModelProvider(appComponent));
            providers.put(ConsentViewModelProvider.KEY, (Provider) new ConsentViewModelProvider(appComponent));
            providers.put(OrderCardViewModelProvider.KEY, (Provider) new OrderCardViewModelProvider(appComponent));
            providers.put(ProductInformationViewModelProvider.KEY, (Provider) new ProductInformationViewModelProvider(appComponent));
            providers.put(CyriNexViewModelProvider.KEY, (Provider) new CyriNexViewModelProvider(appComponent));
            providers.put(CartEmptyViewModelProvider.KEY, (Provider) new CartEmptyViewModelProvider(appComponent));
            providers.put(CartFooterViewModelProvider.KEY, (Provider) new CartFooterViewModelProvider(appComponent));
            providers.put(AddShoppingListViewModelProvider.KEY, (Provider) new AddShoppingListViewModelProvider(appComponent));
            providers.put(ReferralViewModelProvider.KEY, (Provider) new ReferralViewModelProvider(appComponent));
            providers.put(LogoutViewModelProvider.KEY, (Provider) new LogoutViewModelProvider(appComponent));
            providers.put(AreaNotCoveredViewModelProvider.KEY, (Provider) new AreaNotCoveredViewModelProvider(appComponent, savedStateHandle));
            providers.put(AddressPickerViewModelProvider.KEY, (Provider) new AddressPickerViewModelProvider(appComponent, savedStateHandle));
            providers.put(AvailabilityViewModelProvider.KEY, (Provider) new AvailabilityViewModelProvider(appComponent, savedStateHandle));
            providers.put(CategoriesViewModelProvider.KEY, (Provider) new CategoriesViewModelProvider(appComponent, savedStateHandle));
            providers.put(EdenredAuthViewModelProvider.KEY, (Provider) new EdenredAuthViewModelProvider(appComponent, savedStateHandle));
            providers.put(RegistrationConfirmationViewModelProvider.KEY, (Provider) new RegistrationConfirmationViewModelProvider(appComponent, savedStateHandle));
            providers.put(VerificationCodeViewModelProvider.KEY, (Provider) new VerificationCodeViewModelProvider(appComponent, savedStateHandle));
            providers.put(LoginViewModelProvider.KEY, (Provider) new LoginViewModelProvider(appComponent, savedStateHandle));
            providers.put(ZenviRenViewModelProvider.KEY, (Provider) new ZenviRenViewModelProvider(appComponent, savedStateHandle));
            providers.put(ForgotPasswordViewModelProvider.KEY, (Provider) new ForgotPasswordViewModelProvider(appComponent, savedStateHandle));
            providers.put(SearchAddressViewModelProvider.KEY, (Provider) new SearchAddressViewModelProvider(appComponent, savedStateHandle));
            providers.put(AutocompleteAddressViewModelProvider.KEY, (Provider) new AutocompleteAddressViewModelProvider(appComponent, savedStateHandle));
            providers.put(RegistrationViewModelProvider.KEY, (Provider) new RegistrationViewModelProvider(appComponent, savedStateHandle));
            providers.put(PersonalAreaPageViewModelProvider.KEY, (Provider) new PersonalAreaPageViewModelProvider(appComponent, savedStateHandle));
            providers.put(OrderDetailViewModelProvider.KEY, (Provider) new OrderDetailViewModelProvider(appComponent, savedStateHandle));
            providers.put(EmailAuthViewModelProvider.KEY, (Provider) new EmailAuthViewModelProvider(appComponent, savedStateHandle));
            providers.put(RegistrationFormViewModelProvider.KEY, (Provider) new RegistrationFormViewModelProvider(appComponent, savedStateHandle));
            providers.put(ConfirmAddressViewModelProvider.KEY, (Provider) new ConfirmAddressViewModelProvider(appComponent, savedStateHandle));
            providers.put(PlusChangePaymentViewModelProvider.KEY, (Provider) new PlusChangePaymentViewModelProvider(appComponent, savedStateHandle));
            providers.put(CheckoutFragmentViewModelProvider.KEY, (Provider) new CheckoutFragmentViewModelProvider(appComponent, savedStateHandle));
            providers.put(EditOrderCheckoutViewModelProvider.KEY, (Provider) new EditOrderCheckoutViewModelProvider(appComponent, savedStateHandle));
            providers.put(CheckoutDeliverySlotViewModelProvider.KEY, (Provider) new CheckoutDeliverySlotViewModelProvider(appComponent));
            providers.put(CheckoutDeliveryAddressViewModelProvider.KEY, (Provider) new CheckoutDeliveryAddressViewModelProvider(appComponent));
            providers.put(CheckoutPaymentViewModelProvider.KEY, (Provider) new CheckoutPaymentViewModelProvider(appComponent));
            providers.put(NormeLioViewModelProvider.KEY, (Provider) new NormeLioViewModelProvider(appComponent));
            // The providers defined alongside JalveFenViewModelProvider are registered from here
            // through OrderClaimThankYouViewModelProvider. JalveFenViewModelProvider is the only
            // one of them built without the handle.
            providers.put(SurveyPopUpViewModelProvider.KEY, (Provider) new SurveyPopUpViewModelProvider(appComponent, savedStateHandle));
            providers.put(OrderClaimsModalViewModelProvider.KEY, (Provider) new OrderClaimsModalViewModelProvider(appComponent, savedStateHandle));
            providers.put(JalveFenViewModelProvider.KEY, (Provider) new JalveFenViewModelProvider(appComponent));
            providers.put(ReplacementsSelectionViewModelProvider.KEY, (Provider) new ReplacementsSelectionViewModelProvider(appComponent, savedStateHandle));
            providers.put(InfoAlertViewModelProvider.KEY, (Provider) new InfoAlertViewModelProvider(appComponent, savedStateHandle));
            providers.put(StoreTabsViewModelProvider.KEY, (Provider) new StoreTabsViewModelProvider(appComponent, savedStateHandle));
            providers.put(OrderClaimNotesModalViewModelProvider.KEY, (Provider) new OrderClaimNotesModalViewModelProvider(appComponent, savedStateHandle));
            providers.put(OrderClaimThankYouViewModelProvider.KEY, (Provider) new OrderClaimThankYouViewModelProvider(appComponent, savedStateHandle));
            // FlowRowScreenViewModelProvider is constructed with neither the app component nor the
            // handle.
            providers.put(FlowRowScreenViewModelProvider.KEY, (Provider) new FlowRowScreenViewModelProvider());
            providers.put(PickingCompletedViewModelProvider.KEY, (Provider) new PickingCompletedViewModelProvider(appComponent, savedStateHandle));
            providers.put(CheckoutPaymentWebViewModelProvider.KEY, (Provider) new CheckoutPaymentWebViewModelProvider(appComponent, savedStateHandle));
            providers.put(RegistrationConsentViewModelProvider.KEY, (Provider) new RegistrationConsentViewModelProvider(appComponent, savedStateHandle));
            providers.put(ShoppingListsViewModelProvider.KEY, (Provider) new ShoppingListsViewModelProvider(appComponent, savedStateHandle));
            providers.put(DorbeRixViewModelProvider.KEY, (Provider) new DorbeRixViewModelProvider(appComponent, savedStateHandle));
            providers.put(RecoverShoppingListViewModelProvider.KEY, (Provider) new RecoverShoppingListViewModelProvider(appComponent, savedStateHandle));
            providers.put(CountrySelectionViewModelProvider.KEY, (Provider) new CountrySelectionViewModelProvider(appComponent, savedStateHandle));
            providers.put(AddressVerificationViewModelProvider.KEY, (Provider) new AddressVerificationViewModelProvider(appComponent, savedStateHandle));
            providers.put(UpdateRequiredViewModelProvider.KEY, (Provider) new UpdateRequiredViewModelProvider(appComponent));
            providers.put(ProfileUpdatedConfirmationViewModelProvider.KEY, (Provider) new ProfileUpdatedConfirmationViewModelProvider(appComponent));
            // Last registration. A new view model needs its provider put here under its KEY. The
            // root activity's component must also list that KEY among the known view-model
            // classes, which getViewModelKeys() returns to Hilt.
            providers.put(OrderClaimViewModelProvider.KEY, (Provider) new OrderClaimViewModelProvider(appComponent, savedStateHandle));
        }

        /**
         * Example: hiltViewModel<SplashViewModel>() asks for the class app.splash.SplashViewModel.
         * LazyClassKeyMap looks up its name and finds SplashViewModelProvider.KEY, and that
         * provider's get() builds a new SplashViewModel. A class with no entry maps to null.
         */
        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            // Wrapped on every call in an unmodifiable view, so Hilt cannot add entries. The view
            // still reads the same LinkedHashMap, and each call returns a new wrapper.
            return LazyClassKeyMap.of(Collections.unmodifiableMap(providers));
        }

        /**
         * No view model here is registered for assisted creation, so every view model comes from
         * getHiltViewModelMap().
         */
        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // Collections.emptyMap() returns a shared immutable instance, so nothing is allocated
            // per call.
            return Collections.emptyMap();
        }
    }
}
