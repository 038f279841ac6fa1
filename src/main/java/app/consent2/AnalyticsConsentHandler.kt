package app.consent2

import android.app.Application
import app.consent.ConsentStatus
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger

/**
 * Consent updates both the stored setting and, when consent is given, activates app events
 * logging.
 */
class AnalyticsConsentHandler() : ConsentListener {

    override fun onConsentChanged(consent: ConsentStatus) {
        val given = consent.isGiven

        // Store the consent in the SDK's user setting; it is written to the cache only once the SDK is initialised
        FacebookSdk.setAutoLogAppEventsEnabled(given)
        if (given) {
            val application = FacebookSdk.getApplicationContext() as Application
            AppEventsLogger.activateApp(application, FacebookSdk.getApplicationId())
        }
    }
}
