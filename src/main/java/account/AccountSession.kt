/*
 * Keeps one signed-in user in the Android AccountManager under the given account type. saveUser
 * stores the account, its auth token and a "user_id" field. getUser rebuilds the User from the
 * first account of that type. removeAccount uses getUser to find the token to invalidate and the
 * account to delete.
 */
package account

import android.accounts.Account
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.os.Build
import app.dynamictext.AccountRemover
import app.logging.Logger
import it.rallenex.rallenex.data.model.authentication.User

class AccountSession(
        val accountManager: AccountManager,
        val accountType: String,
        val authTokenType: String?
) {
    /** Returns existing [User] or null */
    fun getUser(): User? {

        val accounts = accountManager.getAccountsByType(accountType)
        if (accounts.isEmpty()) {
            return null
        }
        // Only the first account of the type is read; any others are ignored.
        val account = accounts[0]

        val userId = accountManager.getUserData(account, "user_id")
        // An account without the "user_id" field counts as no user.
        if (userId == null) {
            Logger.w("userId null for %s", account)
            return null
        }

        val email = account.name
        val authToken = accountManager.peekAuthToken(account, authTokenType)
        return User(userId, email, authToken)
    }

    /** Removes the stored account and invalidates its auth token */
    @SuppressLint("MissingPermission")
    fun removeAccount() {

        val oldUser = getUser() ?: return
        val oldAccount = Account(oldUser.email, accountType)
        accountManager.invalidateAuthToken(accountType, oldUser.authToken)

        // Below API 22 the older removeAccount overload is called without a callback; from 22 on,
        // removal goes through AccountRemover.
        if (Build.VERSION.SDK_INT < 22) {
            accountManager.removeAccount(oldAccount, null, null)
        } else {
            AccountRemover.removeAccount(accountManager, oldAccount)
        }
    }

    /** Persist [User] into [AccountManager] */
    fun saveUser(user: User) {

        val newAccount = Account(user.email, accountType)
        accountManager.addAccountExplicitly(newAccount, null, null)
        accountManager.setAuthToken(newAccount, authTokenType, user.authToken)
        accountManager.setUserData(newAccount, "user_id", user.userId)
    }

}
