package app.di;

import android.accounts.AccountManager;
import android.content.Context;

import app.actions.PushNotificationHandler;
import app.auth.AuthenticationViewModel;
import app.consent.ConsentManager;
import app.di.map.DelegateFactory;
import app.di.map.DoubleCheck;
import app.di.map.InstanceFactory;
import app.di.map.Provider;
import app.navigation2.AppNavigator;
import app.root.RootRouter;

import it.rallenex.rallenex.app.Application;

import java.util.Collections;
import java.util.Set;

/**
 * The app-wide component: one per process, built by InjectedApplication on first use. It holds
 * the providers that RootActivityComponent, FragmentComponent, ServiceComponent and the view-model
 * factories read from. Providers of bindings whose implementation is chosen elsewhere start as
 * DelegateFactory and are set once, through bind*; reading one before it is set throws
 * IllegalStateException, as DelegateFactory does.
 */
public final class AppComponent extends BaseAppComponent {
    public final Application application;
    public final Context appContext;
    public final AppComponent appComponent = this;

    public final Provider<AccountManager> accountManager;
    public final Provider<AppNavigator> navigationHandlerProvider;
    public final DelegateFactory<ConsentManager> consentServiceProvider = new DelegateFactory<>();
    public final DelegateFactory<Object> consentManagerProvider = new DelegateFactory<>();
    public final Provider<RootRouter> locationProviderProvider;
    public final DelegateFactory<AuthenticationViewModel> orderManagerProvider = new DelegateFactory<>();
    public final DelegateFactory<PushNotificationHandler> pushNotificationRepository = new DelegateFactory<>();
    public final DelegateFactory<Object> productRepository = new DelegateFactory<>();
    public final DelegateFactory<Object> shoppingListRepository = new DelegateFactory<>();

    public AppComponent(Application application) {
        this.application = application;
        this.appContext = application.getApplicationContext() != null
                ? application.getApplicationContext()
                : application;
        // AccountManager.get is cheap but the same instance is kept for the process.
        this.accountManager = DoubleCheck.asDoubleCheck(
                new InstanceFactory<>(AccountManager.get(application)));
        // One navigator for the whole app; the root activity observes its destinations.
        this.navigationHandlerProvider = DoubleCheck.asDoubleCheck(
                (Provider<AppNavigator>) () -> new app.navigation2.NavigationHandler());
        // Downloads files for the root activity it is bound to.
        this.locationProviderProvider = DoubleCheck.asDoubleCheck(
                (Provider<RootRouter>) () -> new app.root.AndroidDownloader(appContext));
    }

    public final Context getAppContext() {
        return appContext;
    }

    /**
     * Sets the implementation behind a DelegateFactory once; a second call is refused.
     */
    public static <T> void bind(DelegateFactory<T> factory, Provider<T> implementation) {
        if (factory.delegate != null) {
            throw new IllegalStateException("Already bound");
        }
        factory.delegate = implementation;
    }

    /**
     * No @DisableFragmentGetContextFix binding exists in this app, so the set is empty and the fix
     * stays enabled.
     */
    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    /**
     * The Application declares no injected fields; this only checks that the component belongs to
     * the application that asks for it.
     */
    @Override
    public final void initialize(Application application) {
        if (application != this.application) {
            throw new IllegalStateException("Component built for another Application");
        }
    }

    /**
     * The consent receiver gets the consent service.
     */
    @Override
    public final void inject(app.consent.ConsentBroadcastReceiver receiver) {
        receiver.consentService = consentServiceProvider.get();
    }

    /**
     * The install referrer receiver declares no injected fields.
     */
    @Override
    public final void injectInstallReferrerReceiver(
            it.rallenex.rallenex.feature.tracking.referrer.InstallReferrerReceiver receiver) {
    }

    /**
     * The user agent that WebFragment hands to its WebView: the platform's default HTTP agent.
     */
    public static String buildUserAgent() {
        return System.getProperty("http.agent");
    }

    public final ComponentImpl createRetainedComponent() {
        return new ComponentImpl(this);
    }
}
