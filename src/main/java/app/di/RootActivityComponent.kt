/*
 * Builds the dependencies of the root activity. Three wrapped providers create the Google sign-in
 * client, the Facebook login manager and the callback manager from the app component, and
 * createLoginHelper combines their objects with app-level providers into an
 * AuthenticationPresenter. injectRootActivity fills the activity's fields, mostly from providers
 * on appModule. createSubcomponent, createViewModelComponent and createSessionManager build child
 * objects that share appModule and activityModule, and the session manager also gets this
 * component. buildKnownClasses gives the subcomponent builder the set of view-model classes it may
 * serve, keyed by class name.
 */
package app.di

import app.auth.AuthenticationPresenter
import app.root.AuthCallbacks
import app.auth.providers.FacebookLoginModule
import app.auth.providers.GoogleSignInModule
import app.di.map.Provider
import app.di.map.SingleCheck
import app.di.viewmodel.SubcomponentBuilder
import com.facebook.CallbackManager
import app.navigation.HiltComponentActivity
import com.google.common.collect.ImmutableMap
import dagger.hilt.internal.Preconditions
import dagger.internal.LazyClassKeyMap
import app.navigation.RouteClassifier
import app.ui.composables.UiEvents
import it.rallenex.rallenex.R
import it.rallenex.rallenex.feature.root.RootActivity

/**
 * One instance serves one activity. appModule supplies the app-wide providers and the application
 * context, while activityModule is only passed on to the view-model factories and the component
 * bundle.
 */
class RootActivityComponent(
    val appModule: AppComponent,
    val activityModule: ComponentImpl,
    val activity: HiltComponentActivity,
) : RootActivity_GeneratedInjector() {

    /**
     * This is simply this, kept as a field so createSessionManager can hand the component itself
     * to ComponentBundle.
     */
    val self: RootActivityComponent = this
    /**
     * Each of the three providers wraps a FactoryProvider whose index picks what it builds: 0 the
     * Google sign-in client, 1 the Facebook login manager, 2 the callback manager. The index must
     * match the declared type, because FactoryProvider's cast is unchecked.
     */
    val googleSignInProvider: Provider<com.google.android.gms.auth.api.signin.GoogleSignInClient> =
        SingleCheck.wrapSingle(FactoryProvider<com.google.android.gms.auth.api.signin.GoogleSignInClient>(appModule, 0))
    val facebookLoginProvider: Provider<com.facebook.login.LoginManager> =
        SingleCheck.wrapSingle(FactoryProvider<com.facebook.login.LoginManager>(appModule, 1))
    val clientProvider: Provider<CallbackManager> =
        SingleCheck.wrapSingle(FactoryProvider<CallbackManager>(appModule, 2))

    /**
     * Every call builds a fresh SubcomponentBuilder with a newly built class map and a new
     * ViewModelCFactory; nothing is reused between calls.
     */
    override fun createSubcomponent(): SubcomponentBuilder {
        return SubcomponentBuilder(
            buildKnownClasses(),
            ViewModelCFactory(appModule, activityModule)
        )
    }

    /**
     * The parameter activity shadows the constructor property of the same name. The assignments
     * below therefore go to the RootActivity passed in, while createLoginHelper still uses the
     * component's own activity.
     */
    override fun injectRootActivity(activity: RootActivity) {
        // The returned presenter is not stored. The call still runs all three providers and the
        // AuthCallbacks cast, so it throws ClassCastException if the component's activity does not
        // implement AuthCallbacks.
        createLoginHelper()
        // A new RouteClassifier is made on each injection, unlike the fields below, which come
        // from appModule providers.
        activity.analytics = RouteClassifier()
        activity.navigationHandler = appModule.navigationHandlerProvider.get()
        activity.consentService = appModule.consentServiceProvider.get()
        val events = UiEvents
        // Hilt's checkNotNull throws NullPointerException for a null argument; here it guards the
        // shared UiEvents object before it is stored on the activity.
        Preconditions.checkNotNull(events)
        activity.sharedMessage = events
        // The field names differ from the provider names: preferences is filled from the
        // consent-manager provider and downloader from the location provider.
        activity.preferences = appModule.consentManagerProvider.get()
        activity.downloader = appModule.locationProviderProvider.get()
    }

    /**
     * Builds the object chosen by index each time get() is called. Indexes 0 to 2 are the only
     * ones handled, and any other index throws AssertionError carrying that index. Because T is
     * erased, the cast to T is unchecked, so a type mismatch shows up only as a ClassCastException
     * where the caller uses the value.
     */
    class FactoryProvider<T>(val appComponent: AppComponent, val index: Int) : Provider<T> {
        override fun get(): T {
            when (index) {
                0 -> {
                    // Only index 0 needs the app component, for the application context passed to
                    // the Google sign-in module.
                    return GoogleSignInModule.provideClient(appComponent.appContext) as T
                }
                1 -> {
                    return FacebookLoginModule.provideLoginManager() as T
                }
                2 -> {
                    // A new callback manager comes from the factory on each get().
                    return CallbackManager.Factory.create() as T
                }
            }
            throw AssertionError(index)
        }
    }

    object Defaults {
        const val NONE = 0
    }

    /**
     * The activity must implement AuthCallbacks, or the cast throws ClassCastException. The web client
     * id is read from string resources on every call.
     */
    fun createLoginHelper(): AuthenticationPresenter {
        // The arguments are positional: the activity as callbacks, the three local providers'
        // objects, then the order manager, the navigation handler and the web client id. Each call
        // asks every provider again, so the presenter gets whatever those providers return at that
        // moment.
        return AuthenticationPresenter(
            activity as AuthCallbacks,
            googleSignInProvider.get(),
            facebookLoginProvider.get(),
            clientProvider.get(),
            appModule.orderManagerProvider.get(),
            appModule.navigationHandlerProvider.get(),
            appModule.appContext.getString(R.string.web_client_id)
        )
    }

    /**
     * Builds a map from view-model class to true for the subcomponent builder. Keys go in as
     * class-name strings, and LazyClassKeyMap wraps that String-keyed map so it can be queried by
     * Class, matching each Class by its name.
     */
    override fun buildKnownClasses(): Map<Class<*>, Boolean> {
        // The 160 is only a capacity hint; the builder grows as needed, and more entries than that
        // are added below.
        val builder = ImmutableMap.builderWithExpectedSize<String, Boolean>(160)
        // Each provider's KEY is the string entered as the class name. The order of the puts does
        // not affect lookups, and since every value is true, only the presence of a key matters.
        builder.put(RootViewModelProvider.KEY, true)
        builder.put(SplashViewModelProvider.KEY, true)
        builder.put(HubViewModelProvider.KEY, true)
        builder.put(StoreViewModelProvider.KEY, true)
        builder.put(StoreListCategoryViewModelProvider.KEY, true)
        builder.put(ProductViewModelProvider.KEY, true)
        builder.put(EnvironmentsViewModelProvider.KEY, true)
        builder.put(WelcomeViewModelProvider.KEY, true)
        builder.put(GenericDialogViewModelProvider.KEY, true)
        builder.put(WidgetDialogViewModelProvider.KEY, true)
        builder.put(PlusPaymentHistoryViewModelProvider.KEY, true)
        builder.put(DebugLanguageViewModelProvider.KEY, true)
        builder.put(PromiseViewModelProvider.KEY, true)
        builder.put(SeeMoreViewModelProvider.KEY, true)
        builder.put(EmptyListViewModelProvider.KEY, true)
        builder.put(RecapViewModelProvider.KEY, true)
        builder.put(CartRecapViewModelProvider.KEY, true)
        builder.put(ReplacementProductViewModelProvider.KEY, true)
        builder.put(CheckoutMealVouchersSectionViewModelProvider.KEY, true)
        builder.put(ShoppingListViewModelProvider.KEY, true)
        builder.put(CartReplaceabilityViewModelProvider.KEY, true)
        builder.put(OrderCartItemViewModelProvider.KEY, true)
        builder.put(ShoppingListItemViewModelProvider.KEY, true)
        builder.put(CartItemViewModelProvider.KEY, true)
        builder.put(AddToCartViewModelProvider.KEY, true)
        builder.put(ProductDetailsViewModelProvider.KEY, true)
        builder.put(BrandPromoMultiViewModelProvider.KEY, true)
        builder.put(PeldaRioViewModelProvider.KEY, true)
        builder.put(ButtonViewModelProvider.KEY, true)
        builder.put(ExpandableDescriptionViewModelProvider.KEY, true)
        builder.put(LandingPlusViewModelProvider.KEY, true)
        builder.put(PlusThankYouViewModelProvider.KEY, true)
        builder.put(SavingsViewModelProvider.KEY, true)
        builder.put(OrdersViewModelProvider.KEY, true)
        builder.put(ProfileMenuViewModelProvider.KEY, true)
        builder.put(PlaygroundViewModelProvider.KEY, true)
        builder.put(StoreListViewModelProvider.KEY, true)
        builder.put(TorveNorViewModelProvider.KEY, true)
        builder.put(ThankYouViewModelProvider.KEY, true)
        builder.put(SearchViewModelProvider.KEY, true)
        builder.put(IxmeTecViewModelProvider.KEY, true)
        builder.put(CartFragmentViewModelProvider.KEY, true)
        builder.put(AboutViewModelProvider.KEY, true)
        builder.put(VelraLixConfirmViewModelProvider.KEY, true)
        builder.put(ProductListViewModelProvider.KEY, true)
        builder.put(ManualProductViewModelProvider.KEY, true)
        builder.put(ExtendedCampaignsViewModelProvider.KEY, true)
        builder.put(ExtraPaymentMethodsViewModelProvider.KEY, true)
        builder.put(WebViewModelProvider.KEY, true)
        builder.put(DeliveryAddressViewModelProvider.KEY, true)
        builder.put(JallaVoViewModelProvider.KEY, true)
        builder.put(BrivaRelViewModelProvider.KEY, true)
        builder.put(AddCreditCardViewModelProvider.KEY, true)
        builder.put(AddressFormViewModelProvider.KEY, true)
        builder.put(ModalViewModelProvider.KEY, true)
        builder.put(AccordionViewModelProvider.KEY, true)
        builder.put(FiltersViewModelProvider.KEY, true)
        builder.put(BadgesViewModelProvider.KEY, true)
        builder.put(BannerViewModelProvider.KEY, true)
        builder.put(ImageViewModelProvider.KEY, true)
        builder.put(InfoBadgeViewModelProvider.KEY, true)
        builder.put(OrderFeedbackViewModelProvider.KEY, true)
        builder.put(SubscriptionBoxViewModelProvider.KEY, true)
        builder.put(ConsentViewModelProvider.KEY, true)
        builder.put(OrderCardViewModelProvider.KEY, true)
        builder.put(ProductInformationViewModelProvider.KEY, true)
        builder.put(CyriNexViewModelProvider.KEY, true)
        builder.put(CartEmptyViewModelProvider.KEY, true)
        builder.put(CartFooterViewModelProvider.KEY, true)
        builder.put(AddShoppingListViewModelProvider.KEY, true)
        builder.put(ReferralViewModelProvider.KEY, true)
        builder.put(LogoutViewModelProvider.KEY, true)
        builder.put(AreaNotCoveredViewModelProvider.KEY, true)
        builder.put(AddressPickerViewModelProvider.KEY, true)
        builder.put(AvailabilityViewModelProvider.KEY, true)
        builder.put(CategoriesViewModelProvider.KEY, true)
        builder.put(EdenredAuthViewModelProvider.KEY, true)
        builder.put(RegistrationConfirmationViewModelProvider.KEY, true)
        builder.put(VerificationCodeViewModelProvider.KEY, true)
        builder.put(LoginViewModelProvider.KEY, true)
        builder.put(ZenviRenViewModelProvider.KEY, true)
        builder.put(ForgotPasswordViewModelProvider.KEY, true)
        builder.put(SearchAddressViewModelProvider.KEY, true)
        builder.put(AutocompleteAddressViewModelProvider.KEY, true)
        builder.put(RegistrationViewModelProvider.KEY, true)
        builder.put(PersonalAreaPageViewModelProvider.KEY, true)
        builder.put(OrderDetailViewModelProvider.KEY, true)
        builder.put(EmailAuthViewModelProvider.KEY, true)
        builder.put(RegistrationFormViewModelProvider.KEY, true)
        builder.put(ConfirmAddressViewModelProvider.KEY, true)
        builder.put(PlusChangePaymentViewModelProvider.KEY, true)
        builder.put(CheckoutFragmentViewModelProvider.KEY, true)
        builder.put(EditOrderCheckoutViewModelProvider.KEY, true)
        builder.put(CheckoutDeliverySlotViewModelProvider.KEY, true)
        builder.put(CheckoutDeliveryAddressViewModelProvider.KEY, true)
        builder.put(CheckoutPaymentViewModelProvider.KEY, true)
        builder.put(NormeLioViewModelProvider.KEY, true)
        builder.put(SurveyPopUpViewModelProvider.KEY, true)
        builder.put(OrderClaimsModalViewModelProvider.KEY, true)
        builder.put(JalveFenViewModelProvider.KEY, true)
        builder.put(ReplacementsSelectionViewModelProvider.KEY, true)
        builder.put(InfoAlertViewModelProvider.KEY, true)
        builder.put(StoreTabsViewModelProvider.KEY, true)
        builder.put(OrderClaimNotesModalViewModelProvider.KEY, true)
        builder.put(OrderClaimThankYouViewModelProvider.KEY, true)
        builder.put(FlowRowScreenViewModelProvider.KEY, true)
        builder.put(PickingCompletedViewModelProvider.KEY, true)
        builder.put(CheckoutPaymentWebViewModelProvider.KEY, true)
        builder.put(RegistrationConsentViewModelProvider.KEY, true)
        builder.put(ShoppingListsViewModelProvider.KEY, true)
        builder.put(DorbeRixViewModelProvider.KEY, true)
        builder.put(RecoverShoppingListViewModelProvider.KEY, true)
        builder.put(CountrySelectionViewModelProvider.KEY, true)
        builder.put(AddressVerificationViewModelProvider.KEY, true)
        builder.put(UpdateRequiredViewModelProvider.KEY, true)
        builder.put(ProfileUpdatedConfirmationViewModelProvider.KEY, true)
        builder.put(OrderClaimViewModelProvider.KEY, true)
        // From here on, the keys are literal class-name strings rather than KEY constants. Each
        // must equal a class's full name exactly for a Class lookup to find it.
        builder.put("bd.a", true)
        builder.put("kc.f", true)
        builder.put("nc.d", true)
        builder.put("cd.c", true)
        builder.put("dd.e", true)
        builder.put("xc.d", true)
        builder.put("kc.g", true)
        builder.put("Ua.h", true)
        builder.put("Wa.g", true)
        builder.put("it.rallenex.rallenex.feature.profile.brivarel.b", true)
        builder.put("Pa.f", true)
        builder.put("Qa.w", true)
        builder.put("lb.a", true)
        builder.put("Lc.f", true)
        builder.put("fd.a", true)
        builder.put("gd.a", true)
        builder.put("Gc.n", true)
        builder.put("zb.a", true)
        builder.put("hd.d", true)
        builder.put("id.c", true)
        builder.put("jd.f", true)
        builder.put("kd.a", true)
        builder.put("md.b", true)
        builder.put("nd.b", true)
        builder.put("mb.i", true)
        builder.put("od.d", true)
        builder.put("pd.b", true)
        builder.put("qd.b", true)
        builder.put("Mc.e", true)
        builder.put("pb.c", true)
        builder.put("qb.c", true)
        builder.put("nb.E", true)
        builder.put("vb.j", true)
        builder.put("xb.a", true)
        builder.put("zb.j", true)
        builder.put("yb.d", true)
        builder.put("Ab.n", true)
        builder.put("Id.b", true)
        builder.put("sd.a", true)
        builder.put("Ra.j", true)
        builder.put("ud.b", true)
        builder.put("Kb.g", true)
        builder.put("Wb.e", true)
        builder.put("qc.h", true)
        builder.put("oc.j", true)
        builder.put("pb.d", true)
        builder.put("vd.b", true)
        builder.put("rb.h", true)
        builder.put("sb.c", true)
        builder.put("xd.b", true)
        builder.put("Za.j", true)
        builder.put("yd.a", true)
        builder.put("pc.k", true)
        builder.put("Ob.g", true)
        builder.put("tb.d", true)
        builder.put("Ad.e", true)
        builder.put("dc.o", true)
        builder.put("Bd.a", true)
        builder.put("Cd.a", true)
        builder.put("ab.i", true)
        builder.put("Mb.d", true)
        builder.put("Pb.s", true)
        builder.put("Fd.b", true)
        builder.put("Xa.e", true)
        builder.put("Gd.b", true)
        builder.put("Hd.b", true)
        builder.put("Ta.i", true)
        builder.put("Xb.d", true)
        builder.put("bb.m", true)
        builder.put("db.f", true)
        builder.put("gc.c", true)
        builder.put("fc.f", true)
        builder.put("wb.i", true)
        builder.put("Od.a", true)
        builder.put("Pd.e", true)
        builder.put("Fb.o", true)
        builder.put("Gb.i", true)
        builder.put("Db.g", true)
        builder.put("Eb.t", true)
        builder.put("sc.d", true)
        builder.put("Qd.c", true)
        builder.put("Rd.a", true)
        builder.put("tc.l", true)
        builder.put("uc.h", true)
        builder.put("Hb.h", true)
        builder.put("Ib.j", true)
        builder.put("rc.d", true)
        builder.put("Vb.B", true)
        builder.put("Yb.d", true)
        builder.put("Zb.e", true)
        builder.put("Td.c", true)
        builder.put("bc.f", true)
        builder.put("Ud.a", true)
        builder.put("cc.h", true)
        builder.put("hc.f", true)
        builder.put("ac.f", true)
        builder.put("ic.e", true)
        builder.put("mc.d", true)
        builder.put("Vd.c", true)
        builder.put("Bc.l", true)
        builder.put("Wd.c", true)
        builder.put("yc.g", true)
        builder.put("vc.h", true)
        builder.put("fb.h", true)
        builder.put("gb.e", true)
        builder.put("hb.o", true)
        builder.put("eb.k", true)
        builder.put("Xd.c", true)
        builder.put("Bb.m", true)
        builder.put("it.rallenex.rallenex.feature.root.a", true)
        builder.put("Dc.m", true)
        builder.put("Va.n", true)
        builder.put("Fc.j", true)
        builder.put("Yd.a", true)
        builder.put("ae.f", true)
        builder.put("Zd.e", true)
        builder.put("wc.e", true)
        builder.put("be.b", true)
        builder.put("Hc.h", true)
        builder.put("ge.c", true)
        builder.put("Nc.q", true)
        builder.put("Oc.k", true)
        builder.put("Kc.r", true)
        builder.put("he.b", true)
        builder.put("Pc.h", true)
        builder.put("ie.a", true)
        builder.put("Cb.e", true)
        builder.put("Ic.g", true)
        builder.put("Jb.g", true)
        builder.put("Zc.g", true)
        builder.put("ib.v", true)
        builder.put("Lb.f", true)
        builder.put("me.g", true)
        // buildOrThrow throws IllegalArgumentException if any key was put twice. A duplicated
        // class name therefore fails when this map is built at runtime, not at compile time.
        val map = builder.buildOrThrow()
        return LazyClassKeyMap.of(map)
    }

    /**
     * Builds a new ViewModelCFactory on every call, the same kind of factory that
     * createSubcomponent passes to its builder.
     */
    override fun createViewModelComponent(): ViewModelCFactory {
        return ViewModelCFactory(appModule, activityModule)
    }

    /**
     * Unlike the two factories above, the bundle also receives this component through self.
     */
    override fun createSessionManager(): ComponentBundle {
        return ComponentBundle(appModule, activityModule, self)
    }
}
