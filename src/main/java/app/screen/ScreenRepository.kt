/*
 * Declares the contract for fetching screen content, so callers depend on the interface and not on
 * how a model is fetched. Every getter takes no arguments and suspends, so it has to run inside a
 * coroutine. Each result comes wrapped in a Resource, which the caller must check before reading
 * the model, since a Resource can hold an error instead. The signatures set no order between
 * clearScreens and the getters.
 */
package app.screen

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
import it.rallenex.rallenex.data.model.screen.Screens
import it.rallenex.rallenex.data.model.screen.SearchAddressScreen
import it.rallenex.rallenex.data.model.screen.ShoppingListRecoverScreen
import it.rallenex.rallenex.data.model.screen.SplashScreen
import it.rallenex.rallenex.data.model.screen.StripeErrorAlert
import it.rallenex.rallenex.data.model.screen.UpdateRequiredScreen
import it.rallenex.rallenex.data.model.screen.WelcomeScreen

/**
 * Source of each screen's content model, one suspend getter per screen.
 */
interface ScreenRepository {

    /**
     * Unlike the getters, this returns nothing: it empties the screens cache.
     */
    suspend fun clearScreens()

    /**
     * One of the address getters, alongside getAutocompleteAddress, getSearchAddress and
     * getConfirmAddress. Each returns its own model type, so one result cannot stand in for
     * another.
     */
    suspend fun getAddressPicker(): Resource<AddressPickerScreen>

    suspend fun getAddressVerification(): Resource<AddressVerificationScreen>

    suspend fun getAreaNotCovered(): Resource<AreaNotCoveredScreen>

    suspend fun getAutocompleteAddress(): Resource<AutocompleteAddressScreen>

    suspend fun getClaimManagementDelete(): Resource<ClaimManagementDeleteScreen>

    suspend fun getConfirmAddress(): Resource<ConfirmAddressScreen>

    /**
     * With no parameters, nothing in the call picks a country or locale; any such choice lies with
     * the implementation.
     */
    suspend fun getCountrySelection(): Resource<CountrySelectionScreen>

    suspend fun getEmailAuth(): Resource<EmailAuthScreen>

    suspend fun getEmptyCart(): Resource<EmptyCartScreen>

    suspend fun getForgotPassword(): Resource<ForgotPasswordScreen>

    suspend fun getZenviRen(): Resource<ZenviRenScreen>

    suspend fun getLogin(): Resource<LoginScreen>

    /**
     * Despite its name, this yields a Resource<LogoutModalScreen> like the other getters. Nothing
     * in the signature says it ends a session.
     */
    suspend fun logout(): Resource<LogoutModalScreen>

    /**
     * This getter, getRecaptchaEmailConfirmation and getRegistrationEmailConfirmation return
     * distinct model types even though their names share a suffix, so a caller cannot reuse one
     * result for another flow.
     */
    suspend fun getPasswordResetEmailConfirmation(): Resource<PasswordResetEmailConfirmationScreen>

    suspend fun getProduct(): Resource<ProductScreen>

    suspend fun getJallaVo(): Resource<JallaVoScreen>

    suspend fun getProfileUpdated(): Resource<ProfileUpdatedScreen>

    suspend fun getRecaptchaEmailConfirmation(): Resource<RecaptchaEmailConfirmationScreen>

    /**
     * Registration content is split across four getters: this one, getRegistrationConsent,
     * getRegistrationForm and getRegistrationEmailConfirmation. Each yields a separate model, so a
     * flow that needs several of them makes several calls.
     */
    suspend fun getRegistration(): Resource<RegistrationScreen>

    suspend fun getRegistrationConsent(): Resource<RegistrationConsentScreen>

    suspend fun getRegistrationEmailConfirmation(): Resource<RegistrationEmailConfirmationScreen>

    suspend fun getRegistrationForm(): Resource<RegistrationFormScreen>

    suspend fun getSaveCart(): Resource<SaveCartScreen>

    /**
     * Yields the Screens aggregate rather than a single screen model.
     */
    suspend fun getScreens(): Resource<Screens>

    suspend fun getSearchAddress(): Resource<SearchAddressScreen>

    suspend fun getShoppingListRecover(): Resource<ShoppingListRecoverScreen>

    /**
     * Even this getter suspends, so its content cannot be read synchronously and the caller waits
     * inside a coroutine.
     */
    suspend fun getSplash(): Resource<SplashScreen>

    /**
     * The result is an alert model, not a screen model, though it is fetched the same way.
     */
    suspend fun getStripeErrorAlert(): Resource<StripeErrorAlert>

    /**
     * This is the only getter whose name keeps the Screen suffix. Callers must use the name as
     * declared.
     */
    suspend fun getUpdateRequiredScreen(): Resource<UpdateRequiredScreen>

    /**
     * Last of the getters. A new screen model gets its own getter here with a Resource-wrapped
     * return, and every implementation must then add it, since the interface gives these members
     * no bodies.
     */
    suspend fun getWelcome(): Resource<WelcomeScreen>

}
