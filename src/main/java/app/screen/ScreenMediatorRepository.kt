/*
 * Serves screen content objects by trying the local store first and falling back to the network.
 * Each getter hands getScreen two lambdas: one reads a single screen from the database-backed
 * repository, and one picks the same screen out of a full Screens bundle. When the local read
 * returns an error, getScreens downloads the whole bundle, writes every screen into the local
 * store under the current locale with one shared timestamp, and the requested screen is then taken
 * from the downloaded data. Loading results pass through unchanged at every step.
 */
package app.screen

import app.screen2.ScreenValue
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Resource
import app.resource.Success
import org.threeten.bp.OffsetDateTime
import it.rallenex.rallenex.data.model.screen.AddressPickerScreen
import it.rallenex.rallenex.data.model.screen.AddressVerificationScreen
import it.rallenex.rallenex.data.model.screen.AreaNotCoveredScreen
import it.rallenex.rallenex.data.model.screen.AutocompleteAddressScreen
import it.rallenex.rallenex.data.model.screen.ClaimManagementDeleteScreen
import it.rallenex.rallenex.data.model.screen.ConfirmAddressScreen
import it.rallenex.rallenex.data.model.screen.CountrySelectionScreen
import it.rallenex.rallenex.data.model.screen.EmailAuthScreen
import it.rallenex.rallenex.data.model.screen.EmptyCartScreen
import it.rallenex.rallenex.data.model.screen.ForgotPasswordScreen
import it.rallenex.rallenex.data.model.screen.ZenviRenScreen
import it.rallenex.rallenex.data.model.screen.LoginScreen
import it.rallenex.rallenex.data.model.screen.LogoutModalScreen
import it.rallenex.rallenex.data.model.screen.PasswordResetEmailConfirmationScreen
import it.rallenex.rallenex.data.model.screen.JallaVoScreen
import it.rallenex.rallenex.data.model.screen.ProductScreen
import it.rallenex.rallenex.data.model.screen.ProfileUpdatedScreen
import it.rallenex.rallenex.data.model.screen.RecaptchaEmailConfirmationScreen
import it.rallenex.rallenex.data.model.screen.RegistrationConsentScreen
import it.rallenex.rallenex.data.model.screen.RegistrationEmailConfirmationScreen
import it.rallenex.rallenex.data.model.screen.RegistrationFormScreen
import it.rallenex.rallenex.data.model.screen.RegistrationScreen
import it.rallenex.rallenex.data.model.screen.SaveCartScreen
import it.rallenex.rallenex.data.model.screen.Screen
import it.rallenex.rallenex.data.model.screen.Screens
import it.rallenex.rallenex.data.model.screen.SearchAddressScreen
import it.rallenex.rallenex.data.model.screen.ShoppingListRecoverScreen
import it.rallenex.rallenex.data.model.screen.SplashScreen
import it.rallenex.rallenex.data.model.screen.StripeErrorAlert
import it.rallenex.rallenex.data.model.screen.UpdateRequiredScreen
import it.rallenex.rallenex.data.model.screen.WelcomeScreen
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The constructor parameter named analytics is the local store. It is used both as a
 * ScreenRepository, as the receiver of getScreen's fetch lambdas, and for its locale, timeSource
 * and dataSource. dataSource is the network repository that getScreens calls.
 */
class ScreenMediatorRepository(
    private val analytics: ScreenDatabaseRepository,
    private val dataSource: ScreenNetworkRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : ScreenRepository {

    /**
     * Every getter below follows this pattern. Inside the second lambda the call resolves against
     * the lambda's ScreenRepository receiver, which is the local store, not this class, so there
     * is no recursion. The first lambda names the matching property on Screens.
     */
    override suspend fun getStripeErrorAlert(): Resource<StripeErrorAlert> {
        return getScreen({ stripeErrorAlert }, { getStripeErrorAlert() })
    }

    override suspend fun getRegistrationConsent(): Resource<RegistrationConsentScreen> {
        return getScreen({ registrationConsentScreen }, { getRegistrationConsent() })
    }

    /**
     * Only the local store is cleared. Afterwards the next getter's local read fails and triggers
     * a full network reload through getScreens.
     */
    override suspend fun clearScreens() {
        withContext(ioDispatcher) { analytics.clearScreens() }
    }

    /**
     * Reads a screen from the local store; if that fails, reloads all screens
     * from the network and picks the requested one.
     */
    suspend fun <T : Screen> getScreen(
        select: Screens.() -> T,
        fetch: suspend ScreenRepository.() -> Resource<T>,
    ): Resource<T> {
        // The local store is queried first. A Success is rewrapped with Resource.success and a
        // Loading is turned into Resource.loading(), so the caller always receives a new Resource
        // built from the same data.
        return when (val response = fetch(analytics)) {
            is Success -> Resource.success(response.data)
            is ErrorResource -> {
                // The local error is only logged at debug level and never returned. Whatever the
                // network fallback returns replaces it.
                Timber.d(response.error)
                // A miss on one screen reloads and rewrites every screen. The result comes from
                // select applied to the downloaded bundle rather than from a second local read, so
                // the caller is served even if the write stores nothing usable. If the network
                // also fails, its error is returned, not the local one.
                when (val screens = getScreens()) {
                    is Success -> Resource.success(select(screens.data))
                    is ErrorResource -> Resource.error(screens.error)
                    is Loading -> Resource.loading()
                }
            }
            is Loading -> Resource.loading()
        }
    }

    /**
     * For example, on a local error this returns screens.data.updateRequiredScreen from the
     * network bundle, and the same value is also stored under the key "update_required".
     */
    override suspend fun getUpdateRequiredScreen(): Resource<UpdateRequiredScreen> {
        return getScreen({ updateRequiredScreen }, { getUpdateRequiredScreen() })
    }

    override suspend fun getRecaptchaEmailConfirmation(): Resource<RecaptchaEmailConfirmationScreen> {
        return getScreen({ recaptchaEmailConfirmationScreen }, { getRecaptchaEmailConfirmation() })
    }

    override suspend fun getAreaNotCovered(): Resource<AreaNotCoveredScreen> {
        return getScreen({ areaNotCoveredScreen }, { getAreaNotCovered() })
    }

    override suspend fun getSearchAddress(): Resource<SearchAddressScreen> {
        return getScreen({ searchAddressScreen }, { getSearchAddress() })
    }

    override suspend fun getProduct(): Resource<ProductScreen> {
        return getScreen({ productScreen }, { getProduct() })
    }

    override suspend fun getLogin(): Resource<LoginScreen> {
        return getScreen({ loginScreen }, { getLogin() })
    }

    override suspend fun getEmptyCart(): Resource<EmptyCartScreen> {
        return getScreen({ emptyCartScreen }, { getEmptyCart() })
    }

    /** Loads all screens from the network and, on success, caches them locally. */
    override suspend fun getScreens(): Resource<Screens> {
        // The network request runs on the caller's dispatcher. Only the database write below is
        // moved to the IO dispatcher.
        val result = dataSource.getScreens()
        // On an ErrorResource or Loading from the network, nothing is written and the result is
        // returned as is.
        if (result is Success) {
            val data = result.data
            // This block uses Dispatchers.IO, not the injected ioDispatcher that clearScreens
            // uses. Any exception thrown by the insert propagates out of getScreens, and the
            // network result is then not returned.
            withContext(Dispatchers.IO) {
                // The locale string and the timestamp below are computed once, so every row in
                // this batch carries identical values.
                val locale = analytics.locale.toString()
                // The time comes from the store's timeSource, so the stored lastUpdate follows
                // whatever time source the store was built with.
                val lastUpdate = OffsetDateTime.now(analytics.timeSource)
                // All screens go into a single insert call. The string keys do not always match
                // the Screens property names: zenviRenScreen is stored as "keep_in_touch",
                // jallaVoScreen as "product_notes" and profileScreen as "personal_area". Any key
                // that is changed here must also change wherever the store reads it back. The
                // storeScreen and profileScreen rows are written even though this class has no
                // getter for them.
                analytics.dataSource.insert(
                    listOf(
                        ScreenValue("splash", data.splashScreen, 8000005, locale, lastUpdate),
                        ScreenValue("welcome_screen", data.welcomeScreen, 8000005, locale, lastUpdate),
                        ScreenValue("email_auth", data.emailAuthScreen, 8000005, locale, lastUpdate),
                        ScreenValue("country_selection", data.countrySelectionScreen, 8000005, locale, lastUpdate),
                        ScreenValue("update_required", data.updateRequiredScreen, 8000005, locale, lastUpdate),
                        ScreenValue("login", data.loginScreen, 8000005, locale, lastUpdate),
                        ScreenValue("logout", data.logoutScreen, 8000005, locale, lastUpdate),
                        ScreenValue("forgot_password", data.forgotPasswordScreen, 8000005, locale, lastUpdate),
                        ScreenValue("password_reset_email_confirm", data.passwordResetEmailConfirmationScreen, 8000005, locale, lastUpdate),
                        ScreenValue("registration", data.registrationScreen, 8000005, locale, lastUpdate),
                        ScreenValue("registration_form", data.registrationFormScreen, 8000005, locale, lastUpdate),
                        ScreenValue("registration_consent", data.registrationConsentScreen, 8000005, locale, lastUpdate),
                        ScreenValue("registration_email_confirm", data.registrationEmailConfirmationScreen, 8000005, locale, lastUpdate),
                        ScreenValue("search_address", data.searchAddressScreen, 8000005, locale, lastUpdate),
                        ScreenValue("autocomplete_address", data.autocompleteAddressScreen, 8000005, locale, lastUpdate),
                        ScreenValue("confirm_address", data.confirmAddressScreen, 8000005, locale, lastUpdate),
                        ScreenValue("area_not_covered", data.areaNotCoveredScreen, 8000005, locale, lastUpdate),
                        ScreenValue("keep_in_touch", data.zenviRenScreen, 8000005, locale, lastUpdate),
                        ScreenValue("address_picker", data.addressPickerScreen, 8000005, locale, lastUpdate),
                        ScreenValue("product_notes", data.jallaVoScreen, 8000005, locale, lastUpdate),
                        ScreenValue("address_verification", data.addressVerificationScreen, 8000005, locale, lastUpdate),
                        ScreenValue("profile_updated", data.profileUpdatedScreen, 8000005, locale, lastUpdate),
                        ScreenValue("store", data.storeScreen, 8000005, locale, lastUpdate),
                        ScreenValue("empty_cart", data.emptyCartScreen, 8000005, locale, lastUpdate),
                        ScreenValue("save_cart", data.saveCartScreen, 8000005, locale, lastUpdate),
                        ScreenValue("personal_area", data.profileScreen, 8000005, locale, lastUpdate),
                        ScreenValue("shopping_list_recover", data.shoppingListRecoverScreen, 8000005, locale, lastUpdate),
                        ScreenValue("claim_management_delete_cta", data.claimManagementDeleteScreen, 8000005, locale, lastUpdate),
                        ScreenValue("product", data.productScreen, 8000005, locale, lastUpdate),
                        ScreenValue("stripe_error_alert", data.stripeErrorAlert, 8000005, locale, lastUpdate),
                        ScreenValue("recaptcha_email_confirm", data.recaptchaEmailConfirmationScreen, 8000005, locale, lastUpdate),
                    )
                )
            }
        }
        // The network result is returned unchanged, so on success callers get the downloaded
        // bundle itself rather than a copy read back from the store.
        return result
    }

    override suspend fun getConfirmAddress(): Resource<ConfirmAddressScreen> {
        return getScreen({ confirmAddressScreen }, { getConfirmAddress() })
    }

    override suspend fun getPasswordResetEmailConfirmation(): Resource<PasswordResetEmailConfirmationScreen> {
        return getScreen({ passwordResetEmailConfirmationScreen }, { getPasswordResetEmailConfirmation() })
    }

    override suspend fun getAddressPicker(): Resource<AddressPickerScreen> {
        return getScreen({ addressPickerScreen }, { getAddressPicker() })
    }

    override suspend fun getProfileUpdated(): Resource<ProfileUpdatedScreen> {
        return getScreen({ profileUpdatedScreen }, { getProfileUpdated() })
    }

    override suspend fun getForgotPassword(): Resource<ForgotPasswordScreen> {
        return getScreen({ forgotPasswordScreen }, { getForgotPassword() })
    }

    /**
     * Despite its name, this only returns the logout modal's content, looked up by the same
     * local-then-network path. It makes no change to any session state.
     */
    override suspend fun logout(): Resource<LogoutModalScreen> {
        return getScreen({ logoutScreen }, { logout() })
    }

    override suspend fun getAddressVerification(): Resource<AddressVerificationScreen> {
        return getScreen({ addressVerificationScreen }, { getAddressVerification() })
    }

    override suspend fun getSplash(): Resource<SplashScreen> {
        return getScreen({ splashScreen }, { getSplash() })
    }

    override suspend fun getSaveCart(): Resource<SaveCartScreen> {
        return getScreen({ saveCartScreen }, { getSaveCart() })
    }

    override suspend fun getWelcome(): Resource<WelcomeScreen> {
        return getScreen({ welcomeScreen }, { getWelcome() })
    }

    /**
     * On a network fallback, this screen is cached under the key "keep_in_touch", not under a key
     * derived from its own name.
     */
    override suspend fun getZenviRen(): Resource<ZenviRenScreen> {
        return getScreen({ zenviRenScreen }, { getZenviRen() })
    }

    override suspend fun getEmailAuth(): Resource<EmailAuthScreen> {
        return getScreen({ emailAuthScreen }, { getEmailAuth() })
    }

    override suspend fun getRegistration(): Resource<RegistrationScreen> {
        return getScreen({ registrationScreen }, { getRegistration() })
    }

    override suspend fun getRegistrationEmailConfirmation(): Resource<RegistrationEmailConfirmationScreen> {
        return getScreen({ registrationEmailConfirmationScreen }, { getRegistrationEmailConfirmation() })
    }

    override suspend fun getAutocompleteAddress(): Resource<AutocompleteAddressScreen> {
        return getScreen({ autocompleteAddressScreen }, { getAutocompleteAddress() })
    }

    /**
     * On a network fallback, this screen is cached under the key "product_notes".
     */
    override suspend fun getJallaVo(): Resource<JallaVoScreen> {
        return getScreen({ jallaVoScreen }, { getJallaVo() })
    }

    override suspend fun getCountrySelection(): Resource<CountrySelectionScreen> {
        return getScreen({ countrySelectionScreen }, { getCountrySelection() })
    }

    override suspend fun getShoppingListRecover(): Resource<ShoppingListRecoverScreen> {
        return getScreen({ shoppingListRecoverScreen }, { getShoppingListRecover() })
    }

    override suspend fun getRegistrationForm(): Resource<RegistrationFormScreen> {
        return getScreen({ registrationFormScreen }, { getRegistrationForm() })
    }

    /**
     * The same lookup is used for the key "claim_management_delete_cta". A new screen needs three
     * matching changes: a property on Screens, a row in getScreens' insert list, and a getter like
     * this one.
     */
    override suspend fun getClaimManagementDelete(): Resource<ClaimManagementDeleteScreen> {
        return getScreen({ claimManagementDeleteScreen }, { getClaimManagementDelete() })
    }
}
