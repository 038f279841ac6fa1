/*
 * Runs the app from the login deep link, against the backend that StartScreenTest starts once for
 * the class. It moves through forgot password by the Italian texts on screen: tap the link, type
 * the address into the Email field, send, then wait for the confirmation page. What waitFor finds
 * there must also include the resend button.
 */
package app.forgotpassword

import app.login.AppFromStart
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Forgot password from the login screen: the reset link is asked for the typed address and the check-your-mail page opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ForgotPasswordFromStartTest {

    @Test
    fun askingForTheResetLinkOpensTheMailConfirmation() {
        val app = AppFromStart("rallenex://app/login")
        app.waitFor("Bentornato!")
        app.tap("Password dimenticata?")
        app.waitFor("Inserisci la tua email: ti invieremo un link per reimpostare la password")
        app.type("Email", "mario.rossi@example.com")
        app.tap("Invia link")

        val confirmation = app.waitFor("Controlla la tua email")
        assertTrue(confirmation.toString(), "Invia di nuovo" in confirmation)
    }

    /**
     * One backend serves every test in the class, from before the first test to after the last.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = StartScreenTest.startBackend()

        @JvmStatic
        @AfterClass
        fun stopBackend() = StartScreenTest.stopBackend()
    }
}
