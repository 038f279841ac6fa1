/*
 * Serves each screen model by fetching the whole Screens bundle from SmApiService and picking one
 * property out of it. Every getter except clearScreens goes through getScreen, which calls
 * getScreens and maps the resulting Resource with a selector lambda. The class keeps no copy of a
 * fetched result, so every getter call reaches smApiService.getScreens() again. clearScreens does
 * no work and always throws.
 */
package app.screen

import app.dynamictext.resourceApiCall
import app.resource.Resource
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
import it.rallenex.rallenex.data.source.network.SmApiService

/**
 * Holds only the API service and keeps no state between calls; it is the network-backed
 * implementation of ScreenRepository.
 */
class ScreenNetworkRepository(
    private val smApiService: SmApiService,
) : ScreenRepository {
    /**
     * Every getter below follows the same pattern: a lambda names the matching property of
     * Screens, and getScreen applies it through Resource.map.
     */
    override suspend fun getWelcome(): Resource<WelcomeScreen> = getScreen { it.welcomeScreen }

    override suspend fun getStripeErrorAlert(): Resource<StripeErrorAlert> = getScreen { it.stripeErrorAlert }

    override suspend fun getRegistrationConsent(): Resource<RegistrationConsentScreen> = getScreen { it.registrationConsentScreen }

    override suspend fun clearScreens() {
        // Nothing is stored on this side, so there is nothing to clear. Any call throws
        // UnsupportedOperationException out of the suspend function, and callers that clear
        // screens must use a repository that stores them.
        throw UnsupportedOperationException("can't clear screens in the network")
    }

    override suspend fun getUpdateRequiredScreen(): Resource<UpdateRequiredScreen> = getScreen { it.updateRequiredScreen }

    override suspend fun getRecaptchaEmailConfirmation(): Resource<RecaptchaEmailConfirmationScreen> = getScreen { it.recaptchaEmailConfirmationScreen }

    override suspend fun getAreaNotCovered(): Resource<AreaNotCoveredScreen> = getScreen { it.areaNotCoveredScreen }

    override suspend fun getSearchAddress(): Resource<SearchAddressScreen> = getScreen { it.searchAddressScreen }

    override suspend fun getProduct(): Resource<ProductScreen> = getScreen { it.productScreen }

    override suspend fun getLogin(): Resource<LoginScreen> = getScreen { it.loginScreen }

    override suspend fun getEmptyCart(): Resource<EmptyCartScreen> = getScreen { it.emptyCartScreen }

    /**
     * resourceApiCall wraps the service call in a Resource, and map replaces the response with its
     * data field, so callers get Resource<Screens> instead of the raw response type.
     */
    override suspend fun getScreens(): Resource<Screens> = resourceApiCall { smApiService.getScreens() }.map { it.data }

    /**
     * Generic helper behind every getter. transform is a selector such as { it.loginScreen }, and
     * the bound makes its result a Screen subtype at compile time. Because it calls getScreens
     * each time, fetching two screens one after the other makes two network requests.
     */
    suspend fun <T : Screen> getScreen(transform: (Screens) -> T): Resource<T> = getScreens().map(transform)

    override suspend fun getConfirmAddress(): Resource<ConfirmAddressScreen> = getScreen { it.confirmAddressScreen }

    override suspend fun getPasswordResetEmailConfirmation(): Resource<PasswordResetEmailConfirmationScreen> = getScreen { it.passwordResetEmailConfirmationScreen }

    override suspend fun getAddressPicker(): Resource<AddressPickerScreen> = getScreen { it.addressPickerScreen }

    override suspend fun getProfileUpdated(): Resource<ProfileUpdatedScreen> = getScreen { it.profileUpdatedScreen }

    override suspend fun getForgotPassword(): Resource<ForgotPasswordScreen> = getScreen { it.forgotPasswordScreen }

    /**
     * Despite its name, this only fetches the logoutScreen model as a LogoutModalScreen; it
     * performs no logout.
     */
    override suspend fun logout(): Resource<LogoutModalScreen> = getScreen { it.logoutScreen }

    override suspend fun getAddressVerification(): Resource<AddressVerificationScreen> = getScreen { it.addressVerificationScreen }

    override suspend fun getSplash(): Resource<SplashScreen> = getScreen { it.splashScreen }

    override suspend fun getSaveCart(): Resource<SaveCartScreen> = getScreen { it.saveCartScreen }

    override suspend fun getZenviRen(): Resource<ZenviRenScreen> = getScreen { it.zenviRenScreen }

    override suspend fun getEmailAuth(): Resource<EmailAuthScreen> = getScreen { it.emailAuthScreen }

    override suspend fun getRegistration(): Resource<RegistrationScreen> = getScreen { it.registrationScreen }

    override suspend fun getRegistrationEmailConfirmation(): Resource<RegistrationEmailConfirmationScreen> = getScreen { it.registrationEmailConfirmationScreen }

    override suspend fun getAutocompleteAddress(): Resource<AutocompleteAddressScreen> = getScreen { it.autocompleteAddressScreen }

    override suspend fun getJallaVo(): Resource<JallaVoScreen> = getScreen { it.jallaVoScreen }

    override suspend fun getCountrySelection(): Resource<CountrySelectionScreen> = getScreen { it.countrySelectionScreen }

    override suspend fun getShoppingListRecover(): Resource<ShoppingListRecoverScreen> = getScreen { it.shoppingListRecoverScreen }

    /**
     * The return type is inferred from the selector, so it is a Resource of whatever type
     * Screens.registrationFormScreen declares. That type must still match what the interface
     * declares.
     */
    override suspend fun getRegistrationForm() = getScreen { it.registrationFormScreen }

    override suspend fun getClaimManagementDelete(): Resource<ClaimManagementDeleteScreen> = getScreen { it.claimManagementDeleteScreen }
}
