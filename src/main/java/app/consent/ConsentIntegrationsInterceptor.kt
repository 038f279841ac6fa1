package app.consent

import analytics.EventTracker
import analytics2.ConsentSegment
import app.logging.AnalyticsStore
import l9.A_2
import l9.D_2
import l9.z_2
import o9.h_2

/**
 * Interceptor for Analytics via consent.
 *
 * Sets the integration consent based on consent status.
 */
class ConsentIntegrationsInterceptor(
    private val consentService: ConsentService,
) : z_2 {

    override fun a(chain: A_2) {
        val payload = chain.b
        val isTrackPayload = payload is h_2
        if (isTrackPayload) {
            val eventName = (payload as h_2).e("event")
            val isFirstInstallation =
                (eventName == "App Install") or (eventName == "conversion_data")
            val isFirstLaunch = payload.f(D_2::class.java, "properties").a["is_first_launch"]
            // isFirstLaunch must be exactly true. A missing or non-boolean value does not match.
            // Matching install events are forwarded without consent-based integration changes.
            if (isFirstLaunch == true && isFirstInstallation) {
                // Let it go on for the first event
                chain.a(payload)
                return
            }
        }
        val firebaseConsent = consentService.getConsent(ThirdPartyService.FIREBASE_ANALYTICS)
        // Firebase Analytics receives only track events whose name is in AnalyticsStore.Filters,
        // and only when Firebase consent is given.
        val shouldDoPayload = firebaseConsent.isGiven && isTrackPayload &&
            AnalyticsStore.Filters.eventNames.contains((payload as h_2).e("event"))

        // Existing integrations are copied, so entries not overwritten below are kept.
        val updatedIntegrations = mutableMapOf<String, Any>(*payload.g("integrations").toList().toTypedArray())

        // The ALL entry is forced to false, so only the destinations set explicitly below are
        // enabled.
        updatedIntegrations[ConsentSegment.ALL.segmentName] = false

        // Webhooks are delivered for EventTracker-bound events, or when targeting consent is given

        updatedIntegrations[ConsentSegment.WEBHOOKS.segmentName] =
            (payload is h_2 && EventTracker.Constants.eventNames.contains(payload.e("event"))) ||
                consentService.getPurposeConsent(ConsentCategory.TARGETING).isGiven
        updatedIntegrations[ConsentSegment.BRAZE.segmentName] =
            consentService.getConsent(ThirdPartyService.BRAZE).isGiven
        updatedIntegrations[ConsentSegment.APPSFLYER.segmentName] =
            consentService.getConsent(ThirdPartyService.APPSFLYER).isGiven
        updatedIntegrations[ConsentSegment.FACEBOOK.segmentName] =
            consentService.getConsent(ThirdPartyService.FACEBOOK).isGiven
        updatedIntegrations[ConsentSegment.FIREBASE_ANALYTICS.segmentName] = shouldDoPayload

        chain.a(payload.l().b(updatedIntegrations).a())
    }
}
