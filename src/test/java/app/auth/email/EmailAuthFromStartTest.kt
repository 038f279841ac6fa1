package app.auth.email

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

/**
 * From the start: the welcome page's e-mail button opens the e-mail step with its texts, and a known
 * user's address goes on to the login with the address filled in; signing in there (no next link) opens the
 * page the backend names.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class EmailAuthFromStartTest {

    @Test
    fun welcomeEmailStepLeadsAKnownUserToTheLoginAndIn() {
        val app = AppFromStart("rallenex://app/welcome")
        // The sign-in buttons slide in once the welcome image is resolved (here: fails to load).
        app.waitFor("Email")
        // The page's copy stays on the screen beside the picture that failed to load (its placeholder).
        app.waitFor("La spesa dei tuoi negozi preferiti, a casa tua")
        app.tap("Email")
        app.waitFor("Continua con la tua email")
        app.type("Email", "mario.rossi@example.com")
        app.tap("Continua")

        val login = app.waitFor("Bentornato!")
        assertTrue(login.toString(), "mario.rossi@example.com" in login)
        app.type("Password", "Password1")
        app.tap("Accedi")
        // The stand-in answers with the hub of the user's address (Milano).
        val hub = app.waitFor("Negozi a Milano")
        assertTrue(hub.toString(), "Bentornato!" !in hub)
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
