package app.login

import account.AccountSession
import android.accounts.AccountManager
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Sign-in from the start: the login screen's e-mail and password sign the user in and open the link's next page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class LoginFromStartTest {

    @Test
    fun signingInOpensTheNextLinkWithTheUsersOrder() {
        val app = AppFromStart("rallenex://app/login?next_link=/profile/orders/9001")
        app.waitFor("Bentornato!")
        app.type("Email", "mario.rossi@example.com")
        app.type("Password", "Password1")
        app.tap("Accedi")

        // The order detail needs the signed-in user's token: the backend refuses it to a guest.
        val order = app.waitFor("Ordine S9001")
        assertTrue(order.toString(), order.containsAll(listOf("Consegnato", "Barilla Spaghetti n.5", "11,55 €")))
        assertEquals("501", AccountSession(AccountManager.get(app.context), app.context.packageName, null).getUser()?.userId)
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
