/*
 * Suspending source of screen content models, one getter per screen type. Each takes the caller's
 * continuation and returns an Object that is either the coroutine-suspended marker or a Resource
 * wrapping that screen's model. clearScreens wipes whatever the repository holds, so getters
 * called afterwards must obtain their content again.
 */
package app.screen;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.resource.Resource;

import it.rallenex.rallenex.data.model.screen.AddressPickerScreen;
import it.rallenex.rallenex.data.model.screen.AddressVerificationScreen;
import it.rallenex.rallenex.data.model.screen.AreaNotCoveredScreen;
import it.rallenex.rallenex.data.model.screen.AutocompleteAddressScreen;
import it.rallenex.rallenex.data.model.screen.ClaimManagementDeleteScreen;
import it.rallenex.rallenex.data.model.screen.ConfirmAddressScreen;
import it.rallenex.rallenex.data.model.screen.CountrySelectionScreen;
import it.rallenex.rallenex.data.model.screen.EmailAuthScreen;
import it.rallenex.rallenex.data.model.screen.EmptyCartScreen;
import it.rallenex.rallenex.data.model.screen.ForgotPasswordScreen;
import it.rallenex.rallenex.data.model.screen.ZenviRenScreen;
import it.rallenex.rallenex.data.model.screen.LoginScreen;
import it.rallenex.rallenex.data.model.screen.LogoutModalScreen;
import it.rallenex.rallenex.data.model.screen.PasswordResetEmailConfirmationScreen;
import it.rallenex.rallenex.data.model.screen.JallaVoScreen;
import it.rallenex.rallenex.data.model.screen.ProductScreen;
import it.rallenex.rallenex.data.model.screen.ProfileUpdatedScreen;
import it.rallenex.rallenex.data.model.screen.RecaptchaEmailConfirmationScreen;
import it.rallenex.rallenex.data.model.screen.RegistrationConsentScreen;
import it.rallenex.rallenex.data.model.screen.RegistrationEmailConfirmationScreen;
import it.rallenex.rallenex.data.model.screen.RegistrationFormScreen;
import it.rallenex.rallenex.data.model.screen.RegistrationScreen;
import it.rallenex.rallenex.data.model.screen.SaveCartScreen;
import it.rallenex.rallenex.data.model.screen.Screens;
import it.rallenex.rallenex.data.model.screen.SearchAddressScreen;
import it.rallenex.rallenex.data.model.screen.ShoppingListRecoverScreen;
import it.rallenex.rallenex.data.model.screen.SplashScreen;
import it.rallenex.rallenex.data.model.screen.StripeErrorAlert;
import it.rallenex.rallenex.data.model.screen.UpdateRequiredScreen;
import it.rallenex.rallenex.data.model.screen.WelcomeScreen;

public interface ScreenRepository {
    /**
     * Takes a SuspendLambda as its continuation rather than a typed Continuation, so the result
     * type is not fixed by this signature.
     */
    Object clearScreens(SuspendLambda suspendLambda);

    /**
     * Like every getter below, callers must handle both outcomes: a suspension marker, after which
     * the Resource arrives through the continuation, or the Resource returned directly.
     */
    Object getAddressPicker(Continuation<? super Resource<AddressPickerScreen>> continuation);

    Object getAddressVerification(Continuation<? super Resource<AddressVerificationScreen>> continuation);

    Object getAreaNotCovered(Continuation<? super Resource<AreaNotCoveredScreen>> continuation);

    Object getAutocompleteAddress(Continuation<? super Resource<AutocompleteAddressScreen>> continuation);

    /**
     * Returns content for the claim-management delete screen; it does not delete anything, as far
     * as this signature shows.
     */
    Object getClaimManagementDelete(Continuation<? super Resource<ClaimManagementDeleteScreen>> continuation);

    Object getConfirmAddress(Continuation<? super Resource<ConfirmAddressScreen>> continuation);

    Object getCountrySelection(Continuation<? super Resource<CountrySelectionScreen>> continuation);

    Object getEmailAuth(Continuation<? super Resource<EmailAuthScreen>> continuation);

    Object getEmptyCart(Continuation<? super Resource<EmptyCartScreen>> continuation);

    Object getForgotPassword(Continuation<? super Resource<ForgotPasswordScreen>> continuation);

    Object getZenviRen(Continuation<? super Resource<ZenviRenScreen>> continuation);

    Object getLogin(Continuation<? super Resource<LoginScreen>> continuation);

    /**
     * Named unlike its neighbours, yet it follows the same contract and yields a Resource of the
     * logout modal screen model, not the outcome of ending a session.
     */
    Object logout(Continuation<? super Resource<LogoutModalScreen>> continuation);

    Object getPasswordResetEmailConfirmation(Continuation<? super Resource<PasswordResetEmailConfirmationScreen>> continuation);

    Object getProduct(Continuation<? super Resource<ProductScreen>> continuation);

    Object getJallaVo(Continuation<? super Resource<JallaVoScreen>> continuation);

    Object getProfileUpdated(Continuation<? super Resource<ProfileUpdatedScreen>> continuation);

    Object getRecaptchaEmailConfirmation(Continuation<? super Resource<RecaptchaEmailConfirmationScreen>> continuation);

    Object getRegistration(Continuation<? super Resource<RegistrationScreen>> continuation);

    Object getRegistrationConsent(Continuation<? super Resource<RegistrationConsentScreen>> continuation);

    Object getRegistrationEmailConfirmation(Continuation<? super Resource<RegistrationEmailConfirmationScreen>> continuation);

    Object getRegistrationForm(Continuation<? super Resource<RegistrationFormScreen>> continuation);

    Object getSaveCart(Continuation<? super Resource<SaveCartScreen>> continuation);

    /**
     * Yields the aggregate Screens model instead of a single screen type.
     */
    Object getScreens(Continuation<? super Resource<Screens>> continuation);

    Object getSearchAddress(Continuation<? super Resource<SearchAddressScreen>> continuation);

    Object getShoppingListRecover(Continuation<? super Resource<ShoppingListRecoverScreen>> continuation);

    Object getSplash(Continuation<? super Resource<SplashScreen>> continuation);

    /**
     * The model here is an alert type rather than a screen, but it is fetched through the same
     * Resource contract.
     */
    Object getStripeErrorAlert(Continuation<? super Resource<StripeErrorAlert>> continuation);

    /**
     * The name carries a Screen suffix the others lack, but the contract is identical.
     */
    Object getUpdateRequiredScreen(Continuation<? super Resource<UpdateRequiredScreen>> continuation);

    Object getWelcome(Continuation<? super Resource<WelcomeScreen>> continuation);
}
