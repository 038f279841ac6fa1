package it.rallenex.rallenex.interfaces;

import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.authentication.CustomerResponse;
import it.rallenex.rallenex.models.authentication.Init;
import it.rallenex.rallenex.models.market.Store;

import java.util.List;

/**
 * Every show method takes an int action selecting how that screen is shown.
 */
public interface OnAuthentication {

    /**
     *  Login controller action
     */
    void showLogin(int action);

    /**
     *  Signup controller action
     */
    void showSignup(int action);

    /**
     *  Forget Password controller action
     */
    void showForgetPassword(int action);

    /**
     *  Wizard controller action
     */
    void showWizard(int action);

    /**
     *  Wait for email controller action
     */
    void showWaitEmail(int action);

    /**
     *  Select Supermarkets controller action
     */
    void showSelectSupermarkets(int action, List<Store> storeList);

    /**
     *  Reset password controller action
     */
    void showOnResetPassword(int action);

    /**
     * Login and signup events carry only the email.
     */
    void loginEvent(String email);

    void signupEvent(String email);

    /**
     * The flag reports whether the customer has already seen the Stripe step.
     */
    void visitEvent(CustomerResponse.Customer customer, boolean hasSeenStripe);


    /**
     *  Progress communication action
     */
    void setProgress(String msg);

    /**
     * Receives the Init data returned at startup.
     */
    void showInfoVersion(Init init);

    /**
     * Reset password error
     */
    void showOnResetPasswordError(S24Error error);

    /**
     * Login error
     */
    void showErrorLogin(String msg);
    /**
     * Login errors arrive as a plain message, while signup and reset errors carry an S24Error.
     */
    void showErrorSignup(S24Error error);

    void showNoInitConnection();

    /**
     * Takes the same int action as the show methods above.
     */
    void showCompleteLogin(int action);

    void showSimpleError(String errorMsg);

    void showAlert(String msg);
}
