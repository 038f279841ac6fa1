package app.bridge3

/**
 * The user actions that reCAPTCHA can protect. The init configuration switches each one on or off
 * (RecaptchaVerifier.setupRecaptcha); a disabled action is executed without a token.
 */
enum class RecaptchaAction(val recaptchaAction: com.google.android.recaptcha.RecaptchaAction) {
    SIGN_IN(com.google.android.recaptcha.RecaptchaAction.LOGIN),
    SIGN_UP(com.google.android.recaptcha.RecaptchaAction.SIGNUP),
    VERIFY_ACCOUNT(com.google.android.recaptcha.RecaptchaAction.custom("verify_account"));

    @Volatile
    var isEnabled: Boolean = false
}
