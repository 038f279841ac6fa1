package app.consent2

import android.app.Application
import app.consent.ConsentStatus
import q4.F_2
import q4.p_2
import z4.d_2

/**
 * Consent updates both the stored setting and, when consent is given, the d_2.c call; failures in
 * the first step are caught so the second still runs.
 */
class AnalyticsConsentHandler() : ConsentListener {

    override fun onConsentChanged(consent: ConsentStatus) {
        val given = consent.isGiven

        // Store the consent in the SDK's user setting; it is written to the cache only once the SDK is initialised
        if (!K4.a_2.b(F_2::class.java)) {
            try {
                val setting = F_2.e
                setting.c = given
                setting.d = System.currentTimeMillis()
                if (F_2.b.get()) {
                    F_2.j(setting)
                } else {
                    F_2.d()
                }
            } catch (e: Throwable) {
                K4.a_2.a(F_2::class.java, e)
            }
        }
        if (given) {
            val application = p_2.a() as Application
            d_2.c(application, p_2.b())
        }
    }
}
