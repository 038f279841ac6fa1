/*
 * Answers AccountManager requests for this app's account type. Adding an account, or asking for a
 * token that is not cached, returns a Bundle holding a login Intent for RootActivity.
 * AccountManager then starts that Intent, and the response is passed along so the login screen can
 * report back. The flag given to createLoginIntent is true only on the add path. A cached token is
 * returned directly, together with the account name and type. Confirming, editing and updating
 * credentials return null, and every feature query reports false.
 */
package app.auth

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import it.rallenex.rallenex.R
import it.rallenex.rallenex.feature.root.RootActivity

class SuperAccountAuthenticator(private val context: Context, private val accountManager: AccountManager) :
    AbstractAccountAuthenticator(context) {

    override fun addAccount(
        response: AccountAuthenticatorResponse,
        accountType: String,
        authTokenType: String?,
        requiredFeatures: Array<String>?,
        options: Bundle
    ): Bundle {
        val intent = RootActivity.LoginIntentFactory.createLoginIntent(context, response, true)
        // KEY_INTENT asks AccountManager to launch this Intent instead of expecting a finished
        // result.
        return Bundle().apply { putParcelable(AccountManager.KEY_INTENT, intent) }
    }

    override fun confirmCredentials(response: AccountAuthenticatorResponse, account: Account, options: Bundle?): Bundle? {
        return null
    }

    override fun editProperties(response: AccountAuthenticatorResponse, accountType: String): Bundle? {
        return null
    }

    override fun getAuthToken(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String,
        options: Bundle
    ): Bundle {
        // peekAuthToken only reads the token cached by AccountManager, so no refresh happens here.
        // It yields null when no token was stored or the token was invalidated.
        val authToken = accountManager.peekAuthToken(account, authTokenType)

        // If authToken is null, start login activity
        return if (authToken == null) {
            val intent = RootActivity.LoginIntentFactory.createLoginIntent(context, response, false)
            Bundle().apply { putParcelable(AccountManager.KEY_INTENT, intent) }
        } else {
            Bundle().apply {
                putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
                putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
                putString(AccountManager.KEY_AUTHTOKEN, authToken)
            }
        }
    }

    override fun updateCredentials(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String?,
        options: Bundle?
    ): Bundle? {
        return null
    }

    override fun getAuthTokenLabel(authTokenType: String): String {
        // The label shown for the token type is the same for every authTokenType.
        return context.getString(R.string.user_token)
    }

    override fun hasFeatures(
        response: AccountAuthenticatorResponse,
        account: Account,
        features: Array<String>
    ): Bundle {
        // Because this always answers false, any request that requires features treats the account
        // as lacking them.
        return Bundle().apply { putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false) }
    }
}
