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
    public Application application;
    public Context appContext;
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
                (Provider<AppNavigator>) () -> new app.navigation2.NavigationHandler(storageRepositoryProvider,
                        initDataViewModelProvider, accountSessionProvider));
        // Downloads files for the root activity it is bound to.
        this.locationProviderProvider = DoubleCheck.asDoubleCheck(
                (Provider<RootRouter>) () -> new app.root.AndroidDownloader(appContext));
        // The signed-in account, of the application id's type (res/xml/authenticator.xml); its token of type user_token.
        bind(accountSessionProvider, single(() -> new account.AccountSession(
                accountManager.get(), appContext.getPackageName(), "user_token")));
        // Push tokens and messages, sent through the push API of the selected environment.
        bind(pushNotificationRepository, single(() -> new app.actions.PushNotificationHandlerImplementation(
                storageViewModelProvider.get(), pushNotificationApiServiceProvider.get(),
                accountSessionProvider.get(), appContext, org.threeten.bp.Clock.systemDefaultZone())));
        // The remote config (screens cache configuration and the cache reset value).
        bind(remoteConfigProvider, single(() -> new app.remoteconfig.EverliRemoteConfig(
                kotlinx.coroutines.Dispatchers.getIO(), appContext)));
        // The screens' texts: the stored copy while it is valid for this locale, else the network.
        bind(screenRepositoryProvider, single(() -> new app.screen.ScreenMediatorRepository(
                new app.screen.ScreenDatabaseRepository(appDatabaseProvider.get().cartDao(),
                        org.threeten.bp.Clock.systemDefaultZone(), java.util.Locale.getDefault(),
                        kotlinx.coroutines.Dispatchers.getIO()),
                new app.screen.ScreenNetworkRepository(smApiServiceProvider.get()),
                kotlinx.coroutines.Dispatchers.getIO())));
        // Braze, on the application context.
        bind(brazeProvider, single(() -> new braze.BrazeManager(appContext)));
        // Events and user properties go to the same tracker.
        bind(eventTrackerProvider, () -> analyticsTrackerProvider.get());
        bind(userTrackerProvider, () -> analyticsTrackerProvider.get());
        // The consent service: OneTrust's categories applied to AppsFlyer, Facebook, Braze and Firebase.
        bind(consentServiceProvider, single(() -> new app.consent.OneTrustConsentManager(
                oneTrustProvider.get(), appsFlyerProvider.get(), new app.consent2.AnalyticsConsentHandler(),
                brazeProvider.get(), analyticsCrashLoggerProvider.get())));
        // The sign-in state and calls behind the root's login presenter.
        bind(orderManagerProvider, single(() -> new AuthenticationViewModel(pushNotificationRepository.get(),
                new faye.RegistrationRepository(userApiServiceProvider.get(), new app.bridge3.RecaptchaVerifier(
                        analyticsCrashLoggerProvider.get(), application, com.google.android.recaptcha.Recaptcha.INSTANCE)),
                accountSessionProvider.get(), screenDataStoreProvider.get(), storageViewModelProvider.get(),
                eventTrackerProvider.get(), kotlinx.coroutines.Dispatchers.getIO())));
        // The widget screens' data: the in-memory storage first, then the stored copy (Room), both
        // cleared when the remote config resets the cache.
        bind(screenDataStoreProvider, single(() -> new app.screendata2.ScreenDataMediatorRepository(
                new app.screendata2.ScreenDataStorage(),
                new app.screendata2.ScreenDataCacheRepository(appDatabaseProvider.get().screenDataDao(),
                        org.threeten.bp.Clock.systemDefaultZone(), java.util.Locale.getDefault(), remoteConfigProvider.get()),
                kotlinx.coroutines.Dispatchers.getIO(), remoteConfigProvider.get())));
        // Each widget screen gets its own action delegate, with its own scope (see newWidgetActionDelegate).
        bind(widgetActionDelegateProvider, this::newWidgetActionDelegate);
        // The root activity keeps the OneTrust SDK manager it was given.
        bind(consentManagerProvider, () -> oneTrustProvider.get());
    }

    public final Context getAppContext() {
        return appContext;
    }

    /**
     * The services' component (push messages, the account authenticator), as Hilt's
     * ServiceComponentManager asks the application's component for it.
     */
    @Override
    public ServiceBuilder serviceComponentBuilder() {
        return new ServiceBuilder(this);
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

    /**
     * The Stripe publishable key, as the init data sets it; one holder for the app.
     */
    public final app.stripe.StringStateViewModel stripeKeyState = new app.stripe.StringStateViewModel();

    /**
     * A Stripe client factory for the payment screens, reading the app's Stripe key.
     */
    public final app.stripe.StripeProvider createMapsRepository() {
        return new app.stripe.StripeProvider(appContext, stripeKeyState);
    }

    // region Storage and network: the chain that the backend services are built from

    /**
     * The process scope for work that outlives screens (storage writes, token refreshes).
     */
    public final kotlinx.coroutines.CoroutineScope applicationScope =
            kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null));

    /**
     * The Room database (its implementation is AppDatabase_Impl, which Room finds by name).
     */
    public final Provider<it.rallenex.rallenex.data.source.database.AppDatabase> appDatabaseProvider =
            single(() -> androidx.room.Room.databaseBuilder(
                    this.appContext, it.rallenex.rallenex.data.source.database.AppDatabase.class,
                    "rallenex.db").build());

    /**
     * The app's key/value storage (Room table Storage).
     */
    public final Provider<app.store.events.StorageRepository> storageRepositoryProvider =
            single(() -> new app.store.events.StorageRepository(appDatabaseProvider.get().storageDao(),
                    org.threeten.bp.Clock.systemDefaultZone()));

    public final Provider<app.storage.StorageViewModel> storageViewModelProvider =
            single(() -> new app.storage.StorageViewModel(
                    storageRepositoryProvider.get(),
                    applicationScope,
                    kotlinx.coroutines.Dispatchers.getIO()));

    /**
     * The selected backend environment, kept in storage ("env_key", "mock_env_value").
     */
    public final Provider<environment.EnvironmentHandler> environmentHandlerProvider =
            single(() -> new environment.EnvironmentStorage(storageViewModelProvider.get()));

    /**
     * The app's Moshi: the widget configuration (registerAppAdapters: the polymorphic widgets,
     * enum fallbacks and the app's adapters), then Kotlin classes without generated adapters are
     * read by reflection.
     */
    public final Provider<com.squareup.moshi.Moshi> moshiProvider =
            single(() -> app.dsl.ConfigBuilder.buildConfig(builder -> {
                it.rallenex.rallenex.data.source.network.adapter.AppAdaptersKt.registerAppAdapters(builder);
                builder.add(new com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory());
                return kotlin.Unit.INSTANCE;
            }));

    /**
     * The HTTP client of the backend services, with the app's header and storage interceptors.
     */
    public final Provider<okhttp3.OkHttpClient> okHttpClientProvider =
            single(() -> {
                app.storage.StorageViewModel storage = storageViewModelProvider.get();
                // The tracker's services call the backend through this client, so the interceptors
                // that report to it get it lazily (dagger.Lazy), which breaks the cycle.
                return new okhttp3.OkHttpClient.Builder()
                        .addInterceptor(new app.network.interceptor.ClientHeaderInterceptor())
                        .addInterceptor(new app.network.interceptor.UserAgentInterceptor(String.valueOf(buildUserAgent())))
                        .addInterceptor(new app.about.LocaleHeaderInterceptor(java.util.Locale.getDefault()))
                        .addInterceptor(new app.network.interceptor.AuthInterceptor(this.accountSessionProvider.get()))
                        .addInterceptor(new app.network.interceptor.TagHeadersInterceptor())
                        .addInterceptor(new app.network.interceptor.CountryHeaderInterceptor(storage))
                        .addInterceptor(new app.network.interceptor.SetCountryWithDataRefreshInterceptor(storage,
                                () -> (it.rallenex.rallenex.data.init.InitNetworkRepository) this.initRepositoryProvider.get(),
                                () -> this.screenRepositoryProvider.get(), this.screenDataStoreProvider.get(), applicationScope))
                        .addInterceptor(new app.network.interceptor.CacheKeyInterceptor(storage))
                        .addInterceptor(new app.network.interceptor.CacheKeyStorageInterceptor(storage))
                        .addInterceptor(new app.network.interceptor.UserSessionInterceptor(storage))
                        .addInterceptor(new app.network.interceptor.UserSessionInterceptor2(
                                () -> this.eventTrackerProvider.get(), this.accountSessionProvider.get(), storage))
                        .addInterceptor(new app.network.interceptor.AuthTokenInterceptor(this.accountSessionProvider.get(),
                                this.screenDataStoreProvider.get(), () -> this.eventTrackerProvider.get(), applicationScope))
                        .addInterceptor(new app.network.interceptor.TargetingConsentInterceptor(this.consentServiceProvider.get()))
                        .addInterceptor(new app.network.interceptor.SuperPropertiesInterceptor(() -> this.userTrackerProvider.get()))
                        .addInterceptor(new app.network.interceptor.UnauthorizedInterceptor(this.unauthorizedViewModelProvider.get()))
                        .build();
            });

    public final Provider<it.rallenex.rallenex.data.source.network.ApiServiceProvider> apiServiceProvider =
            single(() -> new it.rallenex.rallenex.data.source.network.ApiServiceProvider(
                    environmentHandlerProvider.get(), okHttpClientProvider.get(), moshiProvider.get()));

    public final Provider<it.rallenex.rallenex.data.source.network.SmApiService> smApiServiceProvider =
            () -> apiServiceProvider.get().getSmApiService();

    public final Provider<it.rallenex.rallenex.data.source.network.UserApiService> userApiServiceProvider =
            () -> apiServiceProvider.get().getUserApiService();

    public final Provider<it.rallenex.rallenex.data.source.network.PushNotificationApiService> pushNotificationApiServiceProvider =
            () -> apiServiceProvider.get().getPushNotificationApiService();

    /**
     * The profile screens' services (shopping and user APIs).
     */
    public final Provider<app.profile.ProfileServices> profileServicesProvider =
            single(() -> new app.profile.ProfileServices(smApiServiceProvider.get(), userApiServiceProvider.get()));

    /**
     * The init data request of the start (app.data.init.InitRepository).
     */
    public final Provider<app.data.init.InitRepository> initRepositoryProvider =
            single(() -> new it.rallenex.rallenex.data.init.InitNetworkRepository(smApiServiceProvider.get()));

    /**
     * One instance per process, made on first use.
     */
    private static <T> Provider<T> single(Provider<T> provider) {
        return DoubleCheck.asDoubleCheck(provider);
    }

    // endregion

    // region Bindings of the root view model (RootViewModelProvider)

    /**
     * Implementations chosen elsewhere (analytics, account, screens, widget actions, remote
     * config); each is bound once through bind(...). Until then, get() throws.
     */
    public final DelegateFactory<analytics.EventTracker> eventTrackerProvider = new DelegateFactory<>();
    public final DelegateFactory<analytics.UserTracker> userTrackerProvider = new DelegateFactory<>();
    public final DelegateFactory<account.AccountSession> accountSessionProvider = new DelegateFactory<>();
    public final DelegateFactory<app.screen.ScreenRepository> screenRepositoryProvider = new DelegateFactory<>();
    public final DelegateFactory<app.architecture.WidgetScreenViewModelActionDelegate> widgetActionDelegateProvider = new DelegateFactory<>();
    public final DelegateFactory<app.remoteconfig.RemoteConfigSource> remoteConfigProvider = new DelegateFactory<>();

    /**
     * Braze (user id, flush, consent); its implementation is chosen elsewhere and bound through
     * bind(...).
     */
    public final DelegateFactory<braze.BrazeConfigProvider> brazeProvider = new DelegateFactory<>();

    public final Provider<tracking2.AppsFlyerWrapper> appsFlyerProvider =
            single(() -> new tracking2.AppsFlyerWrapper(application, kotlinx.coroutines.Dispatchers.getIO(),
                    storageRepositoryProvider.get()));

    /**
     * Firebase Analytics and Crashlytics, as the consent service and the screens log to them.
     */
    public final Provider<app.logging.AnalyticsCrashLogger> analyticsCrashLoggerProvider =
            single(() -> new app.logging.AnalyticsCrashLogger(
                    com.google.firebase.analytics.FirebaseAnalytics.getInstance(appContext),
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()));

    /**
     * The OneTrust SDK the consent service drives. Its domain id is configuration that is not in
     * the tree, so none is given.
     */
    public final Provider<app.consent3.OneTrustConsentManager> oneTrustProvider =
            single(() -> new app.consent3.OneTrustConsentManager(
                    new com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK(appContext),
                    "", java.util.Locale.getDefault()));

    /**
     * One tracker for events and user properties (Segment, Braze, AppsFlyer and the super
     * properties of the user).
     */
    public final Provider<analytics.AnalyticsTracker> analyticsTrackerProvider =
            single(() -> new analytics.AnalyticsTracker(
                    new analytics2.SegmentAnalyticsService(new com.segment.analytics.Analytics.Builder(
                            appContext, appContext.getString(it.rallenex.rallenex.R.string.segment_write_key)).build()),
                    brazeProvider.get(),
                    appsFlyerProvider.get(),
                    new analytics.SuperPropertiesAnalyticsService(
                            new app.network.SmApiAdapter(smApiServiceProvider.get()), kotlinx.coroutines.Dispatchers.getIO()),
                    storageRepositoryProvider.get(),
                    consentServiceProvider.get()));

    /**
     * The widget screens' stored and cached screen data (bound in the constructor).
     */
    public final DelegateFactory<app.screendata2.ScreenDataStore> screenDataStoreProvider = new DelegateFactory<>();

    /**
     * The promises (deferred widget contents) of the widget screens, fetched in the background.
     */
    public final Provider<feature.promise.PromiseDebugStore> promiseHandlerProvider =
            single(() -> new feature.promise.PromiseBackgroundHandler(smApiServiceProvider.get(),
                    kotlinx.coroutines.Dispatchers.getIO()));

    /**
     * A new screen-data delegate for one widget screen's view model (its items, paging, cache and
     * tracking).
     */
    public final app.screendata.ScreenDataViewModelDelegate newScreenDataViewModelDelegate() {
        return new app.screendata.ScreenDataViewModelDelegate(eventTrackerProvider.get(),
                promiseHandlerProvider.get(), analyticsCrashLoggerProvider.get(), screenDataStoreProvider.get(),
                remoteConfigProvider.get(), initDataViewModelProvider.get(),
                kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.Dispatchers.getMain());
    }

    /**
     * The support chat behind the menu's chat item.
     */
    public final Provider<app.zendesk.ZendeskService> zendeskServiceProvider =
            single(() -> new app.zendesk.ZendeskService(
                    new conversation.kit.impl.LorlaVexFactory(appContext, okHttpClientProvider.get()),
                    new app.settings.LorlaVexSettingsImpl(
                            appContext.getString(it.rallenex.rallenex.R.string.chat_app_id),
                            appContext.getString(it.rallenex.rallenex.R.string.chat_integration_id),
                            chatBaseUrl())));

    /**
     * The chat server's root: with the local (mock) environment selected it is the same server as
     * the app's backend, otherwise the configured chat_base_url.
     */
    private String chatBaseUrl() {
        if (environmentHandlerProvider.get().getEnvironment() == environment.StaticEnvironment.MOCK.INSTANCE) {
            return apiServiceProvider.get().host();
        }
        return appContext.getString(it.rallenex.rallenex.R.string.chat_base_url);
    }

    /**
     * A widget screen's action delegate: navigation and tracking of the widgets' actions, and the
     * feature resolvers (availability, store, showcase, menu, card), all on one new scope.
     */
    public final app.architecture.WidgetScreenViewModelActionDelegate newWidgetActionDelegate() {
        app.bridge3.CoroutineScopeHolder scope = new app.bridge3.CoroutineScopeHolder();
        app.navigation2.AppNavigator navigator = navigationHandlerProvider.get();
        analytics.EventTracker tracker = eventTrackerProvider.get();
        kotlinx.coroutines.CoroutineDispatcher io = kotlinx.coroutines.Dispatchers.getIO();
        app.store.availability.FirstAvailabilityHelper firstAvailability = new app.store.availability.FirstAvailabilityHelper(
                new app.catalog.CatalogService(smApiServiceProvider.get()),
                new app.bridge3.NetworkStatusDelegate(io, kotlinx.coroutines.Dispatchers.getMain()), tracker);
        return new app.architecture.WidgetScreenViewModelActionDelegate(scope, navigator, tracker,
                new availability.ui.AvailabilityUIActionsResolver(scope, firstAvailability, io),
                new app.product.compose.StoreUIActionsResolver(scope, tracker, navigator, firstAvailability, io),
                new image.gallery.ui.ShowcaseUIActionsResolver(scope,
                        new app.cart.CartNetworkRepository(smApiServiceProvider.get()), tracker,
                        new app.bridge3.NetworkStatusDelegate(io, kotlinx.coroutines.Dispatchers.getMain())),
                new app.compose.menu.MenuEventHandler(scope, tracker, navigator, consentServiceProvider.get(),
                        accountSessionProvider.get(), zendeskServiceProvider.get()),
                new it.rallenex.rallenex.feature.widget.card.CardUIActionsResolver(scope, smApiServiceProvider.get(),
                        app.ui.composables.UiEvents.INSTANCE));
    }

    public final Provider<cart.CartUpdateHandler> cartUpdateHandlerProvider =
            single(() -> new cart.CartUpdateHandler());

    /**
     * The external payment method chosen on the extra payment methods screen, read by the checkout.
     */
    public final Provider<extrapayments.ExtraPaymentMethodsRepository> extraPaymentMethodsRepositoryProvider =
            single(() -> new extrapayments.ExtraPaymentMethodsRepository());

    /**
     * The local cart (Room) and the app's one cart view model, which every cart widget (add to cart,
     * cart items, brand promos, replaceability) reads and changes; the cart calls go to the backend.
     */
    public final Provider<app.cart.CartDatabaseRepository> cartDatabaseRepositoryProvider =
            single(() -> new app.cart.CartDatabaseRepository(appDatabaseProvider.get().discountButtonDao(),
                    org.threeten.bp.Clock.systemDefaultZone()));

    public final Provider<cart.CartViewModel> cartViewModelProvider =
            single(() -> new cart.CartViewModel(
                    new app.cart.CartRepository(cartDatabaseRepositoryProvider.get(),
                            new app.cart.CartNetworkRepository(smApiServiceProvider.get())),
                    cartUpdateHandlerProvider.get(), app.ui.composables.UiEvents.INSTANCE));

    /**
     * Raised by the unauthorized interceptor; the root view model observes it.
     */
    public final Provider<app.navigation.StateViewModel> unauthorizedViewModelProvider =
            single(() -> new app.navigation.StateViewModel(applicationScope));

    /**
     * The init data of the process, shared by the root and the screens.
     */
    public final Provider<app.initdata.InitDataViewModel> initDataViewModelProvider =
            single(() -> new app.initdata.InitDataViewModel(userTrackerProvider.get(),
                    storageViewModelProvider.get(), kotlinx.coroutines.Dispatchers.getIO(), this.application));

    // endregion

    public final ComponentImpl createRetainedComponent() {
        return new ComponentImpl(this);
    }
}
