/*
 * Holds a lazily created reCAPTCHA client and gates token requests per action. setupRecaptcha must
 * run first: it sets each RecaptchaAction's isEnabled flag from the configuration and creates the
 * client once, or drops it when nothing is enabled. executeRecaptcha then asks the client for a
 * token and passes it, or null, to the callback; failures are logged and reported to the analytics
 * store instead of being thrown.
 */
package app.bridge3

import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaClient
import app.di.InjectedApplication
import app.logging.AnalyticsStore
import it.rallenex.rallenex.data.model.init.RecaptchaConfiguration
import timber.log.Timber

class RecaptchaVerifier(
    private val firebase: AnalyticsStore,
    private val context: InjectedApplication,
    private val recaptcha: Recaptcha
) {

    /**
     * Null until setupRecaptcha obtains a client, and reset to null when no action is enabled.
     */
    private var recaptchaClient: RecaptchaClient? = null

    suspend fun <T> executeRecaptcha(applicationComponent: RecaptchaAction, callback: suspend (String?) -> T): T {
        // Token stays null when there is no client, the action is disabled, or execution fails;
        // the callback runs in each case.
        val recaptchaToken = recaptchaClient?.let { client ->
            if(!applicationComponent.isEnabled) {
                return@let null
            }

            val result = client.execute(applicationComponent.recaptchaAction)
            result.exceptionOrNull()?.let { throwable ->
                Timber.d(throwable)
                firebase.logException(throwable)
            }

            result.getOrNull()
        }

        return callback(recaptchaToken)

    }

    suspend fun setupRecaptcha(configuration: RecaptchaConfiguration?) {
        // A null configuration counts as nothing enabled, because each comparison with true is
        // false.
        val hasSelectedAtLeastOne = configuration?.signIn == true || configuration?.signUp == true || configuration?.verifyAccount == true

        if(!hasSelectedAtLeastOne) {
            recaptchaClient = null
            RecaptchaAction.SIGN_IN.isEnabled = false
            RecaptchaAction.SIGN_UP.isEnabled = false
            RecaptchaAction.VERIFY_ACCOUNT.isEnabled = false

            return
        }

        RecaptchaAction.SIGN_IN.isEnabled = configuration?.signIn == true
        RecaptchaAction.SIGN_UP.isEnabled = configuration?.signUp == true
        RecaptchaAction.VERIFY_ACCOUNT.isEnabled = configuration?.verifyAccount == true

        // An existing client is reused, so repeated calls only refresh the enabled flags.
        if(recaptchaClient != null) {
            return
        }

        val result = recaptcha.getClient(
            context,
            "YOUR_RECAPTCHA_SITE_KEY"
        )

        // On failure recaptchaClient stays null, so executeRecaptcha passes a null token until a
        // later setup succeeds.
        result.onSuccess { handle ->
            recaptchaClient = handle
        }.exceptionOrNull()?.let { throwable ->
            Timber.d(throwable)
            firebase.logException(throwable)
        }
    }

}
