package tracking2

import analytics.AnalyticsTracker
import app.consent.ConsentStatus

/**
 * The AppsFlyer attribution SDK as the analytics code drives it: consent switches it on or off,
 * and attribution data goes to the tracker set as callback.
 */
interface AppsFlyerTracker {
    /** [immediate] applies the change now; otherwise only once the first install is tracked. */
    fun onConsentChanged(consent: ConsentStatus, immediate: Boolean)

    fun setCallback(callback: AnalyticsTracker)
}
