package registration

import account.AccountSession
import android.accounts.AccountManager
import app.login.AppFromStart
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Sign-up from the start: the splash's "Accedi" opens the welcome page, whose e-mail step leads a new address to
 * the registration form; the form creates the account, signs the new user in and opens the next page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class RegistrationFormFromStartTest {

    @Test
    fun signingUpSignsTheNewUserInAndOpensTheAddressSearch() {
        val app = AppFromStart("rallenex://app/splash")
        app.waitFor("Accedi")
        app.tap("Accedi")
        app.waitFor("Email")
        app.tap("Email")
        app.waitFor("Continua con la tua email")
        app.type("Email", "luigi.verdi@example.com")
        app.tap("Continua")
        app.waitFor("Crea il tuo account")
        app.type("Nome", "Luigi")
        app.type("Cognome", "Verdi")
        app.type("Email", "luigi.verdi@example.com")
        app.type("Password", "Password2")
        app.tap("Registrati")

        // The backend's next link for a new user: where to deliver.
        app.waitFor("Dove facciamo la consegna?")
        val user = AccountSession(AccountManager.get(app.context), app.context.packageName, null).getUser()
        assertEquals("luigi.verdi@example.com", user?.email)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = StartScreenTest.startBackend()

        @JvmStatic
        @AfterClass
        fun stopBackend() = StartScreenTest.stopBackend()
    }
}
