package app.consent2

import app.consent.ConsentStatus

/**
 * A third-party SDK wrapper that follows the user's consent for it.
 */
interface ConsentListener {
    fun onConsentChanged(consent: ConsentStatus)
}
