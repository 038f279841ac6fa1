/*
 * Deletes the given account from the device by handing it straight to
 * AccountManager.removeAccountExplicitly.
 */
package app.dynamictext;

import android.accounts.Account;
import android.accounts.AccountManager;

public final class AccountRemover {
    public static void removeAccount(AccountManager accountManager, Account account) {
        accountManager.removeAccountExplicitly(account);
    }
}
