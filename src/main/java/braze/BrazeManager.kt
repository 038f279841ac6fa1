package braze

import android.content.Context
import app.consent.ConsentStatus
import com.braze.Braze

/**
 * The Braze SDK behind [BrazeConfigProvider]. The signed-in user becomes the Braze user (a
 * missing id keeps the current one); consent switches the SDK on or off, and a consent not yet
 * collected changes nothing.
 */
class BrazeManager(private val context: Context) : BrazeConfigProvider {

    override fun setUserId(userId: String?) {
        if (userId.isNullOrEmpty()) return
        Braze.getInstance(context).changeUser(userId)
    }

    override fun flush() {
        Braze.getInstance(context).requestImmediateDataFlush()
    }

    override fun setConsent(consent: ConsentStatus) {
        when (consent) {
            ConsentStatus.GIVEN -> Braze.enableSdk(context)
            ConsentStatus.NOT_GIVEN -> Braze.disableSdk(context)
            ConsentStatus.NOT_COLLECTED -> Unit
        }
    }
}
