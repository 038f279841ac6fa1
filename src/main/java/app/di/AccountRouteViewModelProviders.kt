/*
 * Each call to get() makes a fresh view model for one sign-in, registration, profile, order or
 * address destination. Dependencies come in two kinds. The app-wide ones are read from
 * AppComponent's single-instance providers: the navigator, the authentication view model, the
 * tracker, the storage, the init data and the profile services. The per-call ones are built here:
 * the network and screen delegates and the address, card and registration repositories, so no two
 * view models share them. Several of these providers are DelegateFactory bindings set in
 * AppComponent's constructor, so get() must only run after that constructor has finished.
 */
package app.di

import app.checkout.CheckoutNetworkSource
import app.claim.OrderClaimViewModel
import app.bridge3.RecaptchaVerifier
import app.clickcollect.verification.VerificationCodeViewModel
import app.forgotpassword.ForgotPasswordViewModel
import app.login.LoginViewModel
import app.zenviren.ZenviRenViewModel
import com.google.android.recaptcha.Recaptcha
import faye.RegistrationRepository
import registration.RegistrationConfirmationViewModel
import app.address.confirm.ConfirmAddressViewModel
import app.auth.email.EmailAuthViewModel
import app.registration.RegistrationFormViewModel
import app.ui.screens.RegistrationViewModel
import androidx.lifecycle.SavedStateHandle
import app.address.AddressNetworkRepository
import app.bridge3.CoroutineScopeHolder
import app.bridge3.NetworkStatusDelegate
import app.bridge3.ScreenViewModelDelegate
import app.bridge3.SettingsHolder
import app.di.map.Provider
import app.navigation2.NavigationHandler
import app.payment.CreditCardCreator
import app.payment.CreditCardRepository
import app.tls.AvailabilityHolder
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import kotlinx.coroutines.Dispatchers

// Providers of the view models of the sign-in, registration, profile and address routes (as
// HubViewModelProvider): each builds a new view model from the app-wide component with the
// destination's SavedStateHandle. ViewModelCFactory registers each under its KEY (the class
// name), RootActivityComponent lists the KEY.

private fun networkDelegate() = NetworkStatusDelegate(Dispatchers.IO, Dispatchers.Main)

/**
 * Each call makes a new delegate around the one screen repository that AppComponent binds as a
 * single instance, so view models share the repository but never a delegate.
 */
private fun AppComponent.screenDelegate() =
    ScreenViewModelDelegate(screenRepositoryProvider.get(), Dispatchers.IO, Dispatchers.Main)

/** The registration page (its texts come from the screens' repository). */
class RegistrationViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<RegistrationViewModel> {

    // initDataViewModelProvider is a single instance, so this page sees the same init state as the
    // root and the other screens.
    override fun get() = RegistrationViewModel(
        app.screenDelegate(),
        app.navigationHandlerProvider.get(),
        app.initDataViewModelProvider.get(),
        savedStateHandle,
    )

    companion object {
        // Spelled as the view model's package-qualified class name; moving or renaming
        // RegistrationViewModel without changing this string leaves the key on the old name.
        const val KEY = "app.ui.screens.RegistrationViewModel"
    }
}

/** A page of the personal area (route profile/page): a widget screen of the profile services. */
class PersonalAreaPageViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<profile.page.PersonalAreaPageViewModel> {

    /**
     * A fresh screen-data delegate and a fresh action delegate come with each call:
     * newScreenDataViewModelDelegate constructs a new object, and the widget action binding runs
     * newWidgetActionDelegate, which also makes its own CoroutineScopeHolder. Each page instance
     * therefore keeps its own delegates and action scope.
     */
    override fun get(): profile.page.PersonalAreaPageViewModel {
        // Fetched once and passed twice, directly and cast inside SettingsHolder. The cast holds
        // because AppComponent's navigator provider builds a NavigationHandler; a different
        // binding there would make this throw ClassCastException.
        val navigator = app.navigationHandlerProvider.get()
        // The order detail and claim providers below build the same argument list, so keep the
        // three in step when a shared dependency changes.
        return profile.page.PersonalAreaPageViewModel(
            app.newScreenDataViewModelDelegate(), CoroutineScopeHolder(), SettingsHolder(navigator as NavigationHandler),
            navigator, UiEvents, ScreenEventBus, savedStateHandle, app.widgetActionDelegateProvider.get(),
            app.profileServicesProvider.get(),
        )
    }

    companion object {
        /**
         * Has no app. prefix, matching the view model's package profile.page.
         */
        const val KEY = "profile.page.PersonalAreaPageViewModel"
    }
}

/** An order's detail page: a widget screen of the profile services. */
class OrderDetailViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<orderdetail.OrderDetailViewModel> {

    /**
     * Same wiring as the personal area page; only the view model class differs.
     */
    override fun get(): orderdetail.OrderDetailViewModel {
        // The navigator is one process-wide instance, so navigation asked for here reaches the
        // destinations the root activity observes.
        val navigator = app.navigationHandlerProvider.get()
        return orderdetail.OrderDetailViewModel(
            app.newScreenDataViewModelDelegate(), CoroutineScopeHolder(), SettingsHolder(navigator as NavigationHandler),
            navigator, UiEvents, ScreenEventBus, savedStateHandle, app.widgetActionDelegateProvider.get(),
            app.profileServicesProvider.get(),
        )
    }

    companion object {
        const val KEY = "orderdetail.OrderDetailViewModel"
    }
}

/** The e-mail sign-in page: the app's authentication state and calls. */
class EmailAuthViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<EmailAuthViewModel> {

    /**
     * networkDelegate() returns a new NetworkStatusDelegate on every call, so no two pages share
     * one. orderManagerProvider, by contrast, is the single AuthenticationViewModel, so whatever
     * this page does to it is seen app-wide.
     */
    override fun get() = EmailAuthViewModel(
        networkDelegate(), app.screenDelegate(), app.navigationHandlerProvider.get(),
        app.orderManagerProvider.get(), savedStateHandle,
    )

    companion object {
        const val KEY = "app.auth.email.EmailAuthViewModel"
    }
}

/** The registration form: the app's authentication state and calls. */
class RegistrationFormViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<RegistrationFormViewModel> {

    /**
     * Built from the same dependencies as the e-mail sign-in page, so both pages act on the one
     * AuthenticationViewModel.
     */
    override fun get() = RegistrationFormViewModel(
        networkDelegate(), app.screenDelegate(), app.navigationHandlerProvider.get(),
        app.orderManagerProvider.get(), savedStateHandle,
    )

    companion object {
        const val KEY = "app.registration.RegistrationFormViewModel"
    }
}

/** The address confirmation page: the user's addresses. */
class ConfirmAddressViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<ConfirmAddressViewModel> {

    /**
     * AddressNetworkRepository is constructed anew per call, but it wraps the process-wide
     * StorageRepository, so it works over the same Storage-table repository as the rest of the
     * app.
     */
    override fun get() = ConfirmAddressViewModel(
        app.screenDelegate(),
        networkDelegate(),
        AddressNetworkRepository(app.smApiServiceProvider.get(), app.userApiServiceProvider.get(), app.storageRepositoryProvider.get()),
        app.eventTrackerProvider.get(),
        app.navigationHandlerProvider.get(),
        savedStateHandle,
    )

    companion object {
        const val KEY = "app.address.confirm.ConfirmAddressViewModel"
    }
}

/** The Plus subscription's payment change: the Plus service holder and the card creation (Stripe). */
class PlusChangePaymentViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<plus.changepayment.PlusChangePaymentViewModel> {

    /**
     * CreditCardCreator gets a new StripeProvider from createMapsRepository, which reads the one
     * process-wide stripeKeyState, so the key in use is the one the init data last set.
     * AvailabilityHolder is also new per call.
     */
    override fun get() = plus.changepayment.PlusChangePaymentViewModel(
        AvailabilityHolder(app.smApiServiceProvider.get()),
        networkDelegate(),
        CreditCardCreator(CreditCardRepository(app.smApiServiceProvider.get()), app.createMapsRepository()),
        app.navigationHandlerProvider.get(),
        UiEvents,
        app.eventTrackerProvider.get(),
        savedStateHandle,
        Dispatchers.IO,
    )

    companion object {
        const val KEY = "plus.changepayment.PlusChangePaymentViewModel"
    }
}

/** The card form (add-credit-card): the card creation (Stripe) and, given no form, the personal area's form. */
class AddCreditCardViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<nc.AddCreditCardViewModel> {

    /**
     * stripeKeyState is shared with the StripeProvider inside the card creator, so both read the
     * same key. The result view model and the token handler are plain new objects that no other
     * page shares.
     */
    override fun get() = nc.AddCreditCardViewModel(
        CreditCardCreator(CreditCardRepository(app.smApiServiceProvider.get()), app.createMapsRepository()),
        nc.CreditCardResultViewModel(),
        app.stripeKeyState,
        networkDelegate(),
        nc.StripeTokenHandler(),
        UiEvents,
        app.navigationHandlerProvider.get(),
        savedStateHandle,
    )

    companion object {
        const val KEY = "nc.AddCreditCardViewModel"
    }
}

/**
 * A new RegistrationRepository per call, with its own RecaptchaVerifier over the shared crash
 * logger. AppComponent's AuthenticationViewModel builds a separate one the same way, so these
 * pages do not share a repository with it.
 */
private fun AppComponent.registrationRepository() = RegistrationRepository(
    userApiServiceProvider.get(),
    RecaptchaVerifier(analyticsCrashLoggerProvider.get(), application, Recaptcha),
)

/** The registration confirmation page (resend the confirmation e-mail). */
class RegistrationConfirmationViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<RegistrationConfirmationViewModel> {

    // Receives both the shared AuthenticationViewModel and a fresh repository from
    // registrationRepository(), so two RegistrationRepository instances sit over the same user
    // API.
    override fun get() = RegistrationConfirmationViewModel(
        app.orderManagerProvider.get(), app.registrationRepository(), app.navigationHandlerProvider.get(),
        app.screenDelegate(), networkDelegate(), savedStateHandle,
    )

    companion object {
        const val KEY = "registration.RegistrationConfirmationViewModel"
    }
}

/** The click-and-collect code verification (route click-and-collect/code-verification). */
class VerificationCodeViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<VerificationCodeViewModel> {

    /**
     * Builds its own CheckoutNetworkSource on each call; unlike most pages here, it gets no screen
     * delegate.
     */
    override fun get() = VerificationCodeViewModel(
        CheckoutNetworkSource(app.smApiServiceProvider.get(), 0), networkDelegate(),
        app.navigationHandlerProvider.get(), savedStateHandle,
    )

    companion object {
        const val KEY = "app.clickcollect.verification.VerificationCodeViewModel"
    }
}

/** The login page: the app's authentication state and calls, the stored e-mail. */
class LoginViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<LoginViewModel> {

    /**
     * Besides the delegates, it gets Dispatchers.IO directly, along with the storage and init data
     * view models, both of which are single instances in AppComponent.
     */
    override fun get() = LoginViewModel(
        app.orderManagerProvider.get(), networkDelegate(), app.screenDelegate(), app.navigationHandlerProvider.get(),
        Dispatchers.IO, app.storageViewModelProvider.get(), savedStateHandle, app.initDataViewModelProvider.get(),
    )

    companion object {
        const val KEY = "app.login.LoginViewModel"
    }
}

/** The "keep in touch" page of an area not covered (route zenviren). */
class ZenviRenViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<ZenviRenViewModel> {

    /**
     * Constructed the same way as the address confirmation page's repository, but as a separate
     * instance.
     */
    override fun get() = ZenviRenViewModel(
        app.screenDelegate(), networkDelegate(),
        AddressNetworkRepository(app.smApiServiceProvider.get(), app.userApiServiceProvider.get(), app.storageRepositoryProvider.get()),
        savedStateHandle,
    )

    companion object {
        const val KEY = "app.zenviren.ZenviRenViewModel"
    }
}

/** The forgotten-password page (reset e-mail through the registration repository). */
class ForgotPasswordViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<ForgotPasswordViewModel> {

    /**
     * Uses the same registration repository wiring as the confirmation page, plus the event
     * tracker, which AppComponent binds to the single analytics tracker.
     */
    override fun get() = ForgotPasswordViewModel(
        app.registrationRepository(), app.eventTrackerProvider.get(), app.navigationHandlerProvider.get(),
        app.screenDelegate(), networkDelegate(), savedStateHandle,
    )

    companion object {
        const val KEY = "app.forgotpassword.ForgotPasswordViewModel"
    }
}

/** The profile-updated confirmation (its texts come from the screens' repository). */
class ProfileUpdatedConfirmationViewModelProvider(
    private val app: AppComponent,
) : Provider<it.rallenex.rallenex.feature.profile.brivarel.confirmation.ProfileUpdatedConfirmationViewModel> {

    /**
     * The only provider in this file without a SavedStateHandle: the view model gets just a screen
     * delegate, so no route arguments reach it from here.
     */
    override fun get() = it.rallenex.rallenex.feature.profile.brivarel.confirmation.ProfileUpdatedConfirmationViewModel(app.screenDelegate())

    companion object {
        // The only key here under it.rallenex.rallenex; it matches the package spelled out in
        // get() above.
        const val KEY = "it.rallenex.rallenex.feature.profile.brivarel.confirmation.ProfileUpdatedConfirmationViewModel"
    }
}

/** The order's claim page: a widget screen of the profile services. */
class OrderClaimViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<OrderClaimViewModel> {

    /**
     * The third widget page with the identical argument list; the navigator is fetched once for
     * the same reason as in the personal area provider.
     */
    override fun get(): OrderClaimViewModel {
        val navigator = app.navigationHandlerProvider.get()
        return OrderClaimViewModel(
            app.newScreenDataViewModelDelegate(), CoroutineScopeHolder(), SettingsHolder(navigator as NavigationHandler),
            navigator, UiEvents, ScreenEventBus, savedStateHandle, app.widgetActionDelegateProvider.get(),
            app.profileServicesProvider.get(),
        )
    }

    companion object {
        /**
         * Matches the imported app.claim.OrderClaimViewModel.
         */
        const val KEY = "app.claim.OrderClaimViewModel"
    }
}
