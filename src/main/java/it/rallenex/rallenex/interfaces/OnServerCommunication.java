/*
 * Callbacks for the results of authentication and startup requests. Each request has a success
 * method and an error method that takes an S24Error, covering login, signup, init, logout,
 * customer loading, Facebook login, password reset and automatic login.
 */
package it.rallenex.rallenex.interfaces;

import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.authentication.CustomerResponse;
import it.rallenex.rallenex.models.authentication.Init;
import it.rallenex.rallenex.models.authentication.facebook.FacebookLoginResponse;
import it.rallenex.rallenex.models.authentication.login.LoginResponse;
import it.rallenex.rallenex.models.authentication.password.PasswordResponse;
import it.rallenex.rallenex.models.authentication.signup.SignupResponse;

public interface OnServerCommunication {
    /**
     * The empty flag is passed along with the login response; the customer callback has one too.
     */
    void onLoginResponse(LoginResponse response, boolean empty);
    void onLoginResponseError(S24Error error);

    void onSignupResponse(SignupResponse response);
    void onSignupResponseError(S24Error error);

    void onInitResponse(Init init);
    void onInitErrorResponse(S24Error error);

    void onLogoutResponse();
    void onLogoutResponseError(S24Error error);

    void onCustomerResponse(CustomerResponse.Customer customer, boolean empty);
    void onCustomerResponseError(S24Error error);

    void onLoginFacebookResponse(FacebookLoginResponse response);
    void onLoginFacebookResponseError(S24Error error);

    void onResetPassword(PasswordResponse response);
    void onResetPasswordResponseError(S24Error error);

    /**
     * Automatic login has its own pair of callbacks, separate from the user-triggered login pair.
     */
    void onAutomaticLoginResponse(LoginResponse response);
    void onAutomaticLoginResponseError(S24Error error);
}
