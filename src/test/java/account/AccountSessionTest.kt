/*
 * Checks AccountSession against Robolectric's AccountManager. A saved user reads back equal, and
 * after removeAccount there is neither a user nor an account of the session's type. An account
 * added without user data reads as signed out.
 */
package account

import android.accounts.Account
import android.accounts.AccountManager
import it.rallenex.rallenex.data.model.authentication.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The signed-in user is kept as an Android account with its token and id. */
@RunWith(RobolectricTestRunner::class)
class AccountSessionTest {

    private val accountManager = AccountManager.get(RuntimeEnvironment.getApplication())
    private val session = AccountSession(accountManager, "it.rallenex.rallenex", "full_access")

    @Test
    fun savedUserIsReadBackAndSigningOutForgetsIt() {
        session.saveUser(User("501", "mario.rossi@example.com", "tok-1"))

        assertEquals(User("501", "mario.rossi@example.com", "tok-1"), session.getUser())

        session.removeAccount()

        assertNull(session.getUser())
        // removeAccount removes the account itself, not only its stored data.
        assertEquals(0, accountManager.getAccountsByType("it.rallenex.rallenex").size)
    }

    @Test
    fun accountWithoutUserIdCountsAsSignedOut() {
        // The account has no password and no user data bundle, so no user id is stored, and
        // getUser gives null.
        accountManager.addAccountExplicitly(Account("ada@example.com", "it.rallenex.rallenex"), null, null)

        assertNull(session.getUser())
    }
}
