package app.ui.button

import app.belvera.BelveRa
import com.onetrust.otpublishers.headless.UI.fragment.P_2
import r4.UserDataStore
import zendesk.ui.android.common.button.ButtonView

/** Runs one of several posted actions on [target]; [type] selects which one. */
class DispatchRunnable(val target: Any, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // Type 0 needs a ButtonView target, or the cast throws. If progressAnimation is null, nothing
                // happens.
                val buttonView = target as ButtonView
                buttonView.progressAnimation?.start()
            }
            1 -> {
                val fragment = target as P_2
                fragment.q!!.b.j.t(fragment.J().i, true)
            }
            else -> {
                // Any type other than 0 or 1 needs a String target.
                val userData = target as String
                // Skipped while BelveRa reports UserDataStore. A failure is reported instead of
                // being thrown out of run().
                if (!BelveRa.isReported(UserDataStore::class.java)) {
                    try {
                        // Initializes the store first so that sharedPreferences exists before the
                        // write.
                        if (!UserDataStore.initialized.get()) {
                            UserDataStore.initialize()
                        }
                        UserDataStore.sharedPreferences.edit()
                            .putString("com.facebook.appevents.UserDataStore.internalUserData", userData).apply()
                    } catch (e: Throwable) {
                        BelveRa.reportCrash(UserDataStore::class.java, e)
                    }
                }
            }
        }
    }
}
