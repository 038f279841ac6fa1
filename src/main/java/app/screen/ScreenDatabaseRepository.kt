/*
 * Serves stored screen definitions and accepts an entry only if its version, locale and age pass
 * isValidScreen. getScreens loads every entry at once, indexes them by name and builds a full
 * Screens value, which fails as a whole if any single required entry is missing or invalid. Each
 * single getter looks up one entry by a fixed key. Failures reach callers as Resource.error rather
 * than exceptions: the map-based helper throws, and getScreens catches. Only clearScreens switches
 * to the IO dispatcher; the reads run on whatever dispatcher calls them.
 */
package app.screen

import app.dao.CartRepository
import app.logging.Logger
import app.resource.Resource
import app.screen2.ScreenValue
import org.threeten.bp.Clock
import org.threeten.bp.Duration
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
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.NoSuchElementException

/**
 * The clock and locale are injected so that validity checks depend only on these values, which
 * also lets a test fix the current time.
 */
class ScreenDatabaseRepository(
    val dataSource: CartRepository,
    val timeSource: Clock,
    val locale: Locale,
    private val ioDispatcher: CoroutineDispatcher,
) : ScreenRepository {

    override suspend fun clearScreens() {
        // withContext suspends the caller until the clear has finished on ioDispatcher.
        withContext(ioDispatcher) {
            dataSource.clear()
        }
    }

    override suspend fun getScreens(): Resource<Screens> {
        // This read is not wrapped in withContext, so it runs on the caller's dispatcher.
        val result = dataSource.getAllCarts()
        return when {
            // A null or empty result returns an error at once, before any map is built.
            result.isNullOrEmpty() -> Resource.error(NoSuchElementException("Screens not found"))
            else -> {
                // associateBy keeps the last entry when two entries share a name.
                val screenMap = result.associateBy { it.name }
                // Each map-based getScreen call can throw NoSuchElementException, both for an
                // absent key and for an invalid entry, so one bad screen turns the whole result
                // into an error.
                try {
                    Resource.success(
                        Screens(
                            splashScreen = getScreen("splash", screenMap),
                            welcomeScreen = getScreen("welcome_screen", screenMap),
                            emailAuthScreen = getScreen("email_auth", screenMap),
                            countrySelectionScreen = getScreen("country_selection", screenMap),
                            updateRequiredScreen = getScreen("update_required", screenMap),
                            loginScreen = getScreen("login", screenMap),
                            logoutScreen = getScreen("logout", screenMap),
                            forgotPasswordScreen = getScreen("forgot_password", screenMap),
                            passwordResetEmailConfirmationScreen = getScreen("password_reset_email_confirm", screenMap),
                            registrationScreen = getScreen("registration", screenMap),
                            registrationFormScreen = getScreen("registration_form", screenMap),
                            registrationConsentScreen = getScreen("registration_consent", screenMap),
                            registrationEmailConfirmationScreen = getScreen("registration_email_confirm", screenMap),
                            searchAddressScreen = getScreen("search_address", screenMap),
                            autocompleteAddressScreen = getScreen("autocomplete_address", screenMap),
                            confirmAddressScreen = getScreen("confirm_address", screenMap),
                            areaNotCoveredScreen = getScreen("area_not_covered", screenMap),
                            zenviRenScreen = getScreen("keep_in_touch", screenMap),
                            addressPickerScreen = getScreen("address_picker", screenMap),
                            // product notes
                            jallaVoScreen = getScreen("product_notes", screenMap),
                            // address verification
                            addressVerificationScreen = getScreen("address_verification", screenMap),
                            // profile
                            profileUpdatedScreen = getScreen("profile_updated", screenMap),
                            // store
                            storeScreen = getScreen("store", screenMap),
                            // cart
                            emptyCartScreen = getScreen("empty_cart", screenMap),
                            saveCartScreen = getScreen("save_cart", screenMap),
                            // Account
                            profileScreen = getScreen("personal_area", screenMap),
                            // Shopping List
                            shoppingListRecoverScreen = getScreen("shopping_list_recover", screenMap),
                            // Claim management delete
                            claimManagementDeleteScreen = getScreen("claim_management_delete_cta", screenMap),
                            productScreen = getScreen("product", screenMap),
                            // Stripe error alert
                            stripeErrorAlert = getScreen("stripe_error_alert", screenMap),
                            // Recaptcha email confirmation
                            recaptchaEmailConfirmationScreen = getScreen("recaptcha_email_confirm", screenMap),
                        ),
                    )
                } catch (e: NoSuchElementException) {
                    // The exception is logged and then returned, so callers still see which screen
                    // caused the failure.
                    Logger.d(e)
                    Resource.error(e)
                }
            }
        }
    }

    /**
     * Each key passed here must match the one used for the same field in getScreens, or the two
     * paths would disagree about which entry backs a screen.
     */
    override suspend fun getLogin(): Resource<LoginScreen> = getScreen("login")

    override suspend fun getSplash(): Resource<SplashScreen> = getScreen("splash")

    override suspend fun getWelcome(): Resource<WelcomeScreen> = getScreen("welcome_screen")

    override suspend fun getEmailAuth(): Resource<EmailAuthScreen> = getScreen("email_auth")

    /**
     * Returns an error while the stored entry is older than the expiry window or was stored for
     * another locale, as with every getter here.
     */
    override suspend fun getUpdateRequiredScreen(): Resource<UpdateRequiredScreen> = getScreen("update_required")

    override suspend fun getProduct(): Resource<ProductScreen> = getScreen("product")

    override suspend fun getForgotPassword(): Resource<ForgotPasswordScreen> = getScreen("forgot_password")

    override suspend fun logout(): Resource<LogoutModalScreen> = getScreen("logout")

    override suspend fun getPasswordResetEmailConfirmation(): Resource<PasswordResetEmailConfirmationScreen> =
        getScreen("password_reset_email_confirm")

    override suspend fun getCountrySelection(): Resource<CountrySelectionScreen> = getScreen("country_selection")

    override suspend fun getRegistration(): Resource<RegistrationScreen> = getScreen("registration")

    override suspend fun getRegistrationForm(): Resource<RegistrationFormScreen> = getScreen("registration_form")

    override suspend fun getRegistrationConsent(): Resource<RegistrationConsentScreen> = getScreen("registration_consent")

    override suspend fun getRegistrationEmailConfirmation(): Resource<RegistrationEmailConfirmationScreen> =
        getScreen("registration_email_confirm")

    override suspend fun getRecaptchaEmailConfirmation(): Resource<RecaptchaEmailConfirmationScreen> =
        getScreen("recaptcha_email_confirm")

    override suspend fun getSearchAddress(): Resource<SearchAddressScreen> = getScreen("search_address")

    override suspend fun getAutocompleteAddress(): Resource<AutocompleteAddressScreen> = getScreen("autocomplete_address")

    override suspend fun getConfirmAddress(): Resource<ConfirmAddressScreen> = getScreen("confirm_address")

    override suspend fun getAreaNotCovered(): Resource<AreaNotCoveredScreen> = getScreen("area_not_covered")

    /**
     * The key differs from the method name, so a lookup by method name would not find this entry.
     */
    override suspend fun getZenviRen(): Resource<ZenviRenScreen> = getScreen("keep_in_touch")

    override suspend fun getAddressPicker(): Resource<AddressPickerScreen> = getScreen("address_picker")

    // product notes
    override suspend fun getJallaVo(): Resource<JallaVoScreen> = getScreen("product_notes")

    // address verification
    override suspend fun getAddressVerification(): Resource<AddressVerificationScreen> = getScreen("address_verification")

    // profile
    override suspend fun getProfileUpdated(): Resource<ProfileUpdatedScreen> = getScreen("profile_updated")

    // cart
    override suspend fun getEmptyCart(): Resource<EmptyCartScreen> = getScreen("empty_cart")

    override suspend fun getSaveCart(): Resource<SaveCartScreen> = getScreen("save_cart")

    // Shopping List
    override suspend fun getShoppingListRecover(): Resource<ShoppingListRecoverScreen> = getScreen("shopping_list_recover")

    // Claim management delete CTA
    override suspend fun getClaimManagementDelete(): Resource<ClaimManagementDeleteScreen> =
        getScreen("claim_management_delete_cta")

    // Stripe error alert
    override suspend fun getStripeErrorAlert(): Resource<StripeErrorAlert> = getScreen("stripe_error_alert")

    /**
     * The safe call makes a null result compare its null version against DATABASE_VERSION and
     * return false. After that check, result is smart-cast to non-null for the other two
     * conditions. The locale must equal Locale.toString() exactly, for example "it_IT".
     */
    private fun isValidScreen(result: ScreenValue?): Boolean {
        // The range is inclusive at both ends, so 0 to 1,728,000 seconds are accepted. An entry
        // updated 19 days ago (1,641,600 s) passes, and one from 21 days ago (1,814,400 s) fails.
        // A lastUpdate ahead of the clock gives a negative age and fails too.
        val ttl = 0..EXPIRATION_SECONDS
        return result?.version == DATABASE_VERSION &&
            result.locale == locale.toString() &&
            Duration.between(result.lastUpdate, OffsetDateTime.now(timeSource)).seconds in ttl
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T : Screen> getScreen(name: String): Resource<T> =
        with(dataSource.getCartItems(name)) {
            when {
                // The !! cannot throw here, since isValidScreen returns true only for a non-null
                // entry.
                isValidScreen(this) -> Resource.success(this!!.value as T)
                else -> Resource.error(NoSuchElementException("$name Screen not found"))
            }
        }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Screen> getScreen(name: String, screens: Map<String, ScreenValue>): T =
        with(screens.getValue(name)) {
            when {
                isValidScreen(this) -> value as T
                else -> throw NoSuchElementException("invalid $name Screen in the database")
            }
        }

    companion object {

        // database version
        const val DATABASE_VERSION = 8000005

        // cache expiration time (20 days)
        const val EXPIRATION_SECONDS = 86400L * 20
    }
}
