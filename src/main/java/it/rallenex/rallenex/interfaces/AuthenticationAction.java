package it.rallenex.rallenex.interfaces;

/**
 * Actions triggered from the login, signup and password screens.
 */
public interface AuthenticationAction {

    /**
     * Both take the raw username and password as entered.
     */
    void setLogin(String username, String password);
    void setRegister(String username, String password);

    /**
     * Reset Password screen
     * @param email user email
     */
    void resetPassword(String email);

    /**
     * Forget password screen
     */
    void doForgetPassword();


    /**
     *  Register action
     */
    void doRegister();

    void jumpWizard();

    /**
     *  Login action
     */
    void doLogin();

    void doLoginFacebook();

    void execBack();
    void goBackHomeFromWait();
    void resetApp();
}
