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
    public final AppComponent appComponent;
    public final ComponentImpl retainedComponent;
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelCFactory(AppComponent appComponent, ComponentImpl retainedComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        if (handle == null) {
            throw new NullPointerException("savedStateHandle");
        }
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        if (lifecycle == null) {
            throw new NullPointerException("viewModelLifecycle");
        }
        this.viewModelLifecycle = lifecycle;
        return this;
    }

    @Override
    public ViewModelComponent build() {
        if (savedStateHandle == null) {
            throw new IllegalStateException(SavedStateHandle.class.getCanonicalName() + " must be set");
        }
        if (viewModelLifecycle == null) {
            throw new IllegalStateException(ViewModelLifecycle.class.getCanonicalName() + " must be set");
        }
        return new ViewModelComponentImpl(appComponent, retainedComponent, savedStateHandle, viewModelLifecycle);
    }

    /**
     * Holds the providers of the view models, keyed by class name as in the activity component's
     * key set.
     */
    public static final class ViewModelComponentImpl extends BaseComponent {
        public final AppComponent appComponent;
        public final ComponentImpl retainedComponent;
        public final SavedStateHandle savedStateHandle;
        public final ViewModelLifecycle viewModelLifecycle;
        public final Map<String, Provider<ViewModel>> providers = new LinkedHashMap<>();

        public ViewModelComponentImpl(AppComponent appComponent, ComponentImpl retainedComponent,
                                      SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
            this.savedStateHandle = savedStateHandle;
            this.viewModelLifecycle = viewModelLifecycle;
            providers.put(RootViewModelProvider.KEY, (Provider) new RootViewModelProvider(appComponent));
            providers.put(SplashViewModelProvider.KEY, (Provider) new SplashViewModelProvider(appComponent));
            providers.put(HubViewModelProvider.KEY, (Provider) new HubViewModelProvider(appComponent, savedStateHandle));
            providers.put(StoreViewModelProvider.KEY, (Provider) new StoreViewModelProvider(appComponent, savedStateHandle));
            providers.put(StoreListCategoryViewModelProvider.KEY,
                    (Provider) new StoreListCategoryViewModelProvider(appComponent, savedStateHandle));
            providers.put(ProductViewModelProvider.KEY, (Provider) new ProductViewModelProvider(appComponent, savedStateHandle));
            providers.put(EnvironmentsViewModelProvider.KEY,
                    (Provider) new EnvironmentsViewModelProvider(appComponent, savedStateHandle));
            providers.put(WelcomeViewModelProvider.KEY, (Provider) new WelcomeViewModelProvider(appComponent, savedStateHandle));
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
        }

        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            return LazyClassKeyMap.of(Collections.unmodifiableMap(providers));
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return Collections.emptyMap();
        }
    }
}
