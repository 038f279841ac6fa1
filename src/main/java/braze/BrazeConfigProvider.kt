package braze

import app.consent.ConsentStatus

/**
 * The engagement SDK (Braze) as the app drives it: the current user, sending queued data now, and
 * the user's consent to it.
 */
interface BrazeConfigProvider {
    fun setUserId(userId: String?)

    fun flush()

    fun setConsent(consent: ConsentStatus)
}
