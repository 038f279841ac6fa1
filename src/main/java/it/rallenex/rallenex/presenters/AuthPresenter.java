/*
 * Drives app startup and login between an OnAuthentication view and the auth communicator, whose
 * server results come back through the OnServerCommunication callbacks here. Startup runs
 * checkWizard, then checkInit, then onInitResponse, which stores config in Hawk and either fetches
 * the customer or tries an automatic login, Facebook token first and saved email and password
 * second. A successful login stores the server token and fetches the customer, and the customer
 * result opens store selection. State is shared through Hawk keys such as server_token, email,
 * password, temp_email, temp_password, time_failed_connection and login_reconnection. Most
 * failures end on the login screen via showCompleteLogin or on an error message.
 */
package it.rallenex.rallenex.presenters;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.orhanobut.hawk.Hawk;

import it.rallenex.rallenex.ProfileManager;
import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.comm.S24AuthCommunication;
import it.rallenex.rallenex.config.S24Constants;
import it.rallenex.rallenex.interfaces.OnAuthentication;
import it.rallenex.rallenex.interfaces.OnServerCommunication;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.authentication.CustomerResponse;
import it.rallenex.rallenex.models.authentication.Init;
import it.rallenex.rallenex.models.authentication.facebook.FacebookLoginResponse;
import it.rallenex.rallenex.models.authentication.login.LoginResponse;
import it.rallenex.rallenex.models.authentication.password.PasswordResponse;
import it.rallenex.rallenex.models.authentication.signup.SignupResponse;
import it.rallenex.rallenex.store.SharePref;
import it.rallenex.rallenex.utils.StringUtils;

public class AuthPresenter implements OnServerCommunication {

    /**
     * Hawk key where onInitResponse stores whether subscriptions are enabled; it is public so
     * other code can read the same key.
     */
    public static final String SUBSCRIPTION_ENABLED = "subscription_enabled";

    private OnAuthentication viewPresenter;
    /**
     * Built with this presenter as its listener, so every server reply arrives at the callback
     * methods below.
     */
    private S24AuthCommunication comm24;
    /**
     * Cleared by initApplication, after a Facebook login succeeds and when a refreshed token lacks
     * the email permission; set from outside through setInLogin.
     */
    private boolean inlogin = false;

    public AuthPresenter(OnAuthentication view) {
        this.viewPresenter = view;
        this.comm24 = new S24AuthCommunication("https://www.shop-api.example/", this);
    }

    public void checkInit() {
        comm24.initApp();
    }

    public void jumpWizard() {
        // Storing "seen" makes checkWizard skip the wizard from now on.
        SharePref.get(S24Application.get(), "s24").addVariable("wizard", "seen");
        checkInit();
    }

    public void setLogin() {
        viewPresenter.showLogin(S24Constants.TYPE_ANIMATION_NEXT);
    }

    public void doRegister() {
        viewPresenter.showSignup(S24Constants.TYPE_ANIMATION_NEXT);
    }

    public void doForgetPassword() {
        viewPresenter.showForgetPassword(S24Constants.TYPE_ANIMATION_NEXT);
    }

    public void setCancelFacebook() {
        viewPresenter.showSimpleError(S24Application.get().getString(R.string.facebook_error_server_generic));
    }

    public void setErrorFacebook(FacebookException e) {
        viewPresenter.showSimpleError(S24Application.get().getString(R.string.facebook_error_server_generic));
    }

    public void facebookAuthenticationNoEmail() {
        viewPresenter.showSimpleError(S24Application.get().getString(R.string.facebook_error_no_email));
    }

    public void facebookAuthenticationToken(String userID, String user) {
        comm24.facebookLogin(userID, user);
    }

    public void checkWizard() {
        // The wizard is shown until jumpWizard has stored "seen" under the "wizard" key.
        if (SharePref.get(S24Application.get(), "s24").getValue("wizard").equals("seen")) {
            checkInit();
        } else {
            viewPresenter.showWizard(S24Constants.TYPE_ANIMATION_NEXT);
        }
    }

    @Override
    public void onLoginFacebookResponse(FacebookLoginResponse payload) {
        // Success resets the init failure counter used by getIsMaxFailedSession and stores the
        // token that later requests depend on.
        Hawk.put("time_failed_connection", 0);
        Hawk.put("server_token", payload.user.token);
        // Clearing the email means the saved-credential branch of checkAutoLogin, which needs both
        // email and password, will not run.
        Hawk.put("email", "");
        setInLogin(false);
        // New users get a signup event before the login event that every Facebook login sends.
        if (payload.user.new_user) {
            viewPresenter.signupEvent("social");
        }
        viewPresenter.loginEvent("social");
        comm24.getCustomerAfterLogin();
    }

    @Override
    public void onLoginFacebookResponseError(S24Error payload) {
        // The lowercase message is compared, so any casing of "email missing" picks the
        // wrong-email alert. Every branch then returns to the login screen.
        if (payload.getHttpStatus() == 400) {
            if (payload.message.toLowerCase().equals("email missing")) {
                viewPresenter.showAlert(S24Application.get().getString(R.string.facebook_wrong_email));
            } else {
                viewPresenter.showAlert(S24Application.get().getString(R.string.facebook_notpossibile_connection));
            }
            viewPresenter.showCompleteLogin(0);
        } else {
            viewPresenter.showAlert(S24Application.get().getString(R.string.facebook_notpossibile_connection));
            viewPresenter.showCompleteLogin(0);
        }
    }

    @Override
    public void onSignupResponse(SignupResponse payload) {
        viewPresenter.signupEvent("local");
        viewPresenter.showWaitEmail(S24Constants.TYPE_ANIMATION_NEXT);
    }

    @Override
    public void onLoginResponse(LoginResponse payload, boolean auto) {
        Hawk.put("server_token", payload.user.token);
        Hawk.put("time_failed_connection", 0);
        Hawk.put("login_reconnection", false);
        // These were saved by doS24Login before the request. They are copied to the keys
        // checkAutoLogin reads only when non-empty, so an empty value leaves the earlier saved
        // credential in place.
        String email = Hawk.get("temp_email", "");
        String password = Hawk.get("temp_password", "");
        if (StringUtils.noEmpty(email)) {
            Hawk.put("email", email);
        }
        if (StringUtils.noEmpty(password)) {
            Hawk.put("password", password);
        }
        viewPresenter.loginEvent("local");
        // The customer fetch leads to onCustomerResponse or onCustomerResponseError.
        comm24.getCustomerAfterLogin();
    }

    @Override
    public void onResetPassword(PasswordResponse payload) {
        viewPresenter.showOnResetPassword(S24Constants.TYPE_ANIMATION_NEXT);
    }

    @Override
    public void onSignupResponseError(S24Error payload) {
        viewPresenter.showErrorSignup(payload);
    }

    @Override
    public void onLoginResponseError(S24Error payload) {
        // When the reconnection flag is set, the flag is cleared and the login screen is shown
        // with no error message.
        if (Hawk.get("login_reconnection", false)) {
            Hawk.put("login_reconnection", false);
            viewPresenter.showCompleteLogin(0);
        } else {
            if (payload != null) {
                // A network error and HTTP 416 get their own messages. Every other case, including
                // a null payload, gets an empty message.
                if (payload.isNetworkError()) {
                    viewPresenter.showErrorLogin("Errore connessione al server");
                } else {
                    if (payload.getHttpStatus() == 416) {
                        viewPresenter.showErrorLogin("Troppi tentativi. Per ragioni di sicurezza dovrai attendere prima di poter riprovare.");
                    } else {
                        viewPresenter.showErrorLogin("");
                    }
                }
            } else {
                viewPresenter.showErrorLogin("");
            }
        }
    }

    @Override
    public void onResetPasswordResponseError(S24Error payload) {
        viewPresenter.showOnResetPasswordError(payload);
    }

    @Override
    public void onInitResponse(Init payload) {
        boolean isDeprecated = payload.object.deprecated;
        boolean isUpdated = payload.object.updated;
        // Stores every config value from the init payload in Hawk so later screens can read it
        // without another request.
        Hawk.put("update", isUpdated);

        Hawk.put("message", payload.object.message);

        Hawk.put("button_link", payload.object.button_link);
        Hawk.put("credit_card_enabled", payload.object.cfg.credit_card.enabled);
        Hawk.put("google_pay_enabled", payload.object.cfg.google_pay.enabled);
        Hawk.put("paypal_enabled", payload.object.cfg.paypal.enabled);
        Hawk.put("manual_enabled", payload.object.cfg.manual.enabled);
        // A missing subscription block is stored as false.
        Hawk.put(SUBSCRIPTION_ENABLED, payload.object.cfg.subscription != null && payload.object.cfg.subscription.enabled);

        Hawk.put("faq_url", payload.object.cfg.sm.faq_url);
        Hawk.put("tos_url", payload.object.cfg.sm.tos_url);
        Hawk.put("privacy_url", payload.object.cfg.sm.privacy_url);
        Hawk.put("weight_url", payload.object.cfg.sm.weight_url);
        Hawk.put("customer_care", payload.object.cfg.sm.customer_care);

        // A payload that is not updated resets the stored update_time to zero.
        if (!isUpdated) {
            Hawk.put("update_time", 0l);
        }

        // A deprecated version stops here and shows the version info. Otherwise a logged-in
        // session fetches the customer, and a logged-out one drops the stale token and tries an
        // automatic login.
        if (!isDeprecated) {
            if (payload.object.logged) {
                comm24.getCustomer();
            } else {
                Hawk.put("server_token", "");
                checkAutoLogin();
            }
        } else {
            viewPresenter.showInfoVersion(payload);
        }
    }

    @Override
    public void onInitErrorResponse(S24Error payload) {
        // Network errors show the no-connection screen and leave the failure counter untouched.
        if (payload.isNetworkError()) {
            viewPresenter.showNoInitConnection();
        } else {
            // Other errors retry init until the counter reaches its limit. The counter is then
            // reset, the token dropped and an automatic login tried.
            if (getIsMaxFailedSession()) {
                Hawk.put("server_token", "");
                Hawk.put("time_failed_connection", 0);
                checkAutoLogin();
            } else {
                checkInit();
            }
        }
    }

    /**
     * Runs asynchronously when a Facebook token exists. Every path ends in a login request or the
     * login screen.
     */
    private void checkAutoLogin() {
        String email = Hawk.get("email", "");
        String password = Hawk.get("password", "");
        // A current Facebook token takes priority over saved email and password.
        if (AccessToken.getCurrentAccessToken() != null) {
            AccessToken.refreshCurrentAccessTokenAsync(new AccessToken.AccessTokenRefreshCallback() {
                @Override
                public void OnTokenRefreshed(AccessToken accessToken) {
                    if (accessToken.getPermissions().contains("email")) {
                        // The literal "1" is passed as the user id, and the refreshed token string
                        // is passed as the second argument.
                        facebookAuthenticationToken("1", accessToken.getToken());
                    } else {
                        facebookAuthenticationNoEmail();
                        setInLogin(false);
                    }
                }

                @Override
                public void OnTokenRefreshFailed(FacebookException e) {
                    // Clears the failed token so the next check falls through to saved credentials
                    // or the login screen.
                    AccessToken.setCurrentAccessToken(null);
                    viewPresenter.showCompleteLogin(S24Constants.TYPE_ANIMATION_NEXT);
                }
            });
        } else {
            if (StringUtils.noEmpty(email) && StringUtils.noEmpty(password)) {
                comm24.setAutomaticLogin(email, password);
            } else {
                viewPresenter.showCompleteLogin(S24Constants.TYPE_ANIMATION_NEXT);
            }
        }
    }

    @Override
    public void onLogoutResponse() {
        // Success and failure both clear the local profile and restart through checkWizard, so a
        // logout always completes locally.
        ProfileManager.profileLoggedOut();
        checkWizard();
    }

    @Override
    public void onLogoutResponseError(S24Error payload) {
        ProfileManager.profileLoggedOut();
        checkWizard();
    }

    @Override
    public void onCustomerResponse(CustomerResponse.Customer payload, boolean notify) {
        ProfileManager.saveProfile(payload.profile);
        // A location is kept only when it has a non-empty address. Otherwise any stored location
        // is removed so a stale one is not reused.
        if (payload.location != null && !StringUtils.isEmpty(payload.location.address)) {
            Hawk.put("location", payload.location);
        } else {
            Hawk.remove("location");
        }
        viewPresenter.visitEvent(payload, notify);
        viewPresenter.showSelectSupermarkets(S24Constants.TYPE_ANIMATION_NEXT, payload.stores);
    }

    @Override
    public void onCustomerResponseError(S24Error payload) {
        // Store selection still opens on error, with a null store list.
        viewPresenter.showSelectSupermarkets(S24Constants.TYPE_ANIMATION_NEXT, null);
    }

    @Override
    public void onAutomaticLoginResponse(LoginResponse payload) {
        // An automatic login handles success exactly like a manual one.
        onLoginResponse(payload, true);
    }

    @Override
    public void onAutomaticLoginResponseError(S24Error payload) {
        viewPresenter.showCompleteLogin(S24Constants.TYPE_ANIMATION_NEXT);
    }

    /**
     * Counts consecutive init failures in Hawk. Starting from 0, the first failure stores 1 and
     * the second stores 2, and both return false. The third computes 3, returns true and stores
     * nothing, so the caller resets the counter.
     */
    private boolean getIsMaxFailedSession() {
        int lastFailedTime = Hawk.get("time_failed_connection", 0);
        lastFailedTime++;
        if (lastFailedTime > 2) {
            return true;
        } else {
            Hawk.put("time_failed_connection", lastFailedTime);
            return false;
        }
    }

    /**
     * The email is checked before the password, and only when both pass does the progress show and
     * signup start.
     */
    public void setRegister(String email, String password) {
        if (StringUtils.checkEmail(email)) {
            if (StringUtils.chekPassword(password)) {
                viewPresenter.setProgress(S24Application.get().getString(R.string.register_message_wait));
                comm24.signup(email, password);
            } else {
                viewPresenter.showAlert(S24Application.get().getString(R.string.register_mustwrite_password));
            }
        } else {
            viewPresenter.showAlert(S24Application.get().getString(R.string.email_format_wrong));
        }
    }

    public void goBackHomeFromWait() {
        viewPresenter.showCompleteLogin(S24Constants.TYPE_ANIMATION_NEXT);
    }

    /**
     * Credentials go to the temp keys before the request so onLoginResponse can make them
     * permanent on success.
     */
    public void doS24Login(String email, String password) {
        if (StringUtils.checkEmail(email)) {
            if (StringUtils.chekPassword(password)) {
                viewPresenter.setProgress(S24Application.get().getString(R.string.authentication_message_wait));
                Hawk.put("temp_email", email);
                Hawk.put("temp_password", password);
                comm24.setLogin(email, password);
            } else {
                viewPresenter.showAlert(S24Application.get().getString(R.string.register_mustwrite_password));
            }
        } else {
            viewPresenter.showAlert(S24Application.get().getString(R.string.email_format_wrong));
        }
    }

    public void resetPassword(String email) {
        if (StringUtils.checkEmail(email)) {
            comm24.resetPassword(email);
        } else {
            viewPresenter.showAlert(S24Application.get().getString(R.string.email_format_wrong));
        }
    }

    /**
     * With logout the server call runs first and its callbacks restart through checkWizard;
     * without it checkWizard runs directly.
     */
    public void initApplication(boolean logout) {
        setInLogin(false);
        if (logout) {
            comm24.logout();
        } else {
            checkWizard();
        }
    }

    public void setInLogin(boolean b) {
        this.inlogin = b;
    }

    public boolean isInLogin() {
        return this.inlogin;
    }
}
