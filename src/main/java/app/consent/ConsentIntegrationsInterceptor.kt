/*
 * Segment middleware that rewrites each outgoing payload's integrations map from current consent
 * before passing it on. First-launch install events skip the rewrite. Every other payload gets All
 * set to false, then the Webhooks, Braze, AppsFlyer, Facebook and Firebase Analytics flags are set
 * from ConsentManager lookups. Firebase Analytics is enabled only for track events named in
 * AnalyticsStore's filter list, and only when its consent is given.
 */
package app.consent

import analytics.EventTracker
import analytics2.ConsentSegment
import app.logging.AnalyticsStore
import com.segment.analytics.Middleware
import com.segment.analytics.Properties
import com.segment.analytics.integrations.TrackPayload

/**
 * Interceptor for Analytics via consent.
 *
 * Sets the integration consent based on consent status.
 */
class ConsentIntegrationsInterceptor(
    private val consentService: ConsentManager,
) : Middleware {

    override fun intercept(chain: Middleware.Chain) {
        val payload = chain.payload()
        val isTrackPayload = payload is TrackPayload
        if (isTrackPayload) {
            val eventName = (payload as TrackPayload).getString("event")
            val isFirstInstallation =
                (eventName == "App Install") or (eventName == "conversion_data")
            val isFirstLaunch = payload.getValueMap("properties", Properties::class.java)?.get("is_first_launch")
            // Only a Boolean true passes; a string "true", a missing property or any event other
            // than App Install or conversion_data falls through to the consent rewrite.
            if (isFirstLaunch == true && isFirstInstallation) {
                // Let it go on for the first event
                chain.proceed(payload)
                return
            }
        }
        val firebaseConsent = consentService.getConsent(ThirdPartyService.FIREBASE_ANALYTICS)
        val shouldDoPayload = firebaseConsent.isGiven && isTrackPayload &&
            AnalyticsStore.Filters.eventNames.contains((payload as TrackPayload).getString("event"))

        // Copies the payload's existing flags, so keys not overwritten below are kept.
        val updatedIntegrations = mutableMapOf<String, Any>(*payload.integrations().toList().toTypedArray())

        // With All false, Segment routes only to integrations explicitly set true, so each flag
        // below acts as an opt-in.
        updatedIntegrations[ConsentSegment.ALL.segmentName] = false

        // Webhooks are delivered for EventTracker-bound events, or when targeting consent is given

        updatedIntegrations[ConsentSegment.WEBHOOKS.segmentName] =
            (payload is TrackPayload && EventTracker.Constants.eventNames.contains(payload.getString("event"))) ||
                consentService.getPurposeConsent(ConsentCategory.TARGETING).isGiven
        updatedIntegrations[ConsentSegment.BRAZE.segmentName] =
            consentService.getConsent(ThirdPartyService.BRAZE).isGiven
        updatedIntegrations[ConsentSegment.APPSFLYER.segmentName] =
            consentService.getConsent(ThirdPartyService.APPSFLYER).isGiven
        updatedIntegrations[ConsentSegment.FACEBOOK.segmentName] =
            consentService.getConsent(ThirdPartyService.FACEBOOK).isGiven
        // Any payload that is not a TrackPayload gets false here, whatever the consent.
        updatedIntegrations[ConsentSegment.FIREBASE_ANALYTICS.segmentName] = shouldDoPayload

        chain.proceed(payload.toBuilder().integrations(updatedIntegrations).build())
    }
}
