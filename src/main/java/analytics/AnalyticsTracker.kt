/*
 * Sends app analytics to a segment-style attribution store, with Braze and AppsFlyer helpers
 * alongside and super properties from SuperPropertiesAnalyticsService. Most log calls funnel into
 * logEventWithParams. Based on the event name and the consent manager, it sends an event as is,
 * adds super-property values to it, or drops it. trackConversionData runs two logs in a row, then
 * stores a first-install flag and passes the AppsFlyer consent on.
 */
package analytics

import braze.BrazeConfigProvider
import tracking2.AppsFlyerTracker
import app.consent.ConsentManager
import app.consent.ThirdPartyService
import app.store.events.StorageRepository
import analytics2.AttributionStore
import it.rallenex.rallenex.data.model.SuperProperty
import it.rallenex.rallenex.data.model.Tracking
import com.segment.analytics.Traits
import tracking.TrackingService

class AnalyticsTracker(
    private val segment: AttributionStore,
    private val braze: BrazeConfigProvider,
    private val appsFlyer: AppsFlyerTracker,
    private val superPropertiesAnalyticsService: SuperPropertiesAnalyticsService,
    private val storageRepository: StorageRepository,
    private val consentService: ConsentManager
) : TrackingService, UserTracker {

    override fun setUserId(userId: String) {
        superPropertiesAnalyticsService.setUserId(userId)
    }
    override fun logEvent(eventName: String) = logEventWithParams(eventName, null)
    override fun logTracking(tracking: Tracking) = logEventWithParams(tracking.eventName, tracking.data)
    override fun logEventWithValue(eventName: String, value: String) = sendEvent(eventName, Traits().apply {
        putEmail(value)
    })
    /**
     * Install and conversion events are sent whatever the consent state, with only the location
     * super properties added. Listed event names are always sent, but get super properties only
     * when consent is required. Any other event is dropped unless consent is required.
     */
    override fun logEventWithParams(eventName: String, map: Map<String, Any?>?) {
        if (eventName == "App Install" || eventName == "conversion_data") {
            // Works on a copy, so the caller's map is left unchanged; a null map becomes an empty
            // one.
            val newMap = HashMap(map ?: emptyMap())
            superPropertiesAnalyticsService.superProperties
                .filterValues { it.value != null }
                .filterKeys { UserTracker.Constants.locationKeys.contains(it) }
                .forEach {
                    newMap[it.value.trackingName] = it.value.value
                }
            segment.track(eventName, newMap)
        } else if (EventTracker.Constants.eventNames.contains(eventName)) {
            segment.track(
                eventName, if (consentService.isConsentRequired()) withSuperProperties(
                    map ?: emptyMap()
                ) else map
            )
        } else if (consentService.isConsentRequired()) {
            segment.track(eventName, withSuperProperties(map ?: emptyMap()))
        }
    }

    override fun logProductImpressions(tracking: Collection<Tracking>) {
        tracking.forEach(::logTracking)
    }

    override fun logBannerEvent(bannerName: String, bannerLink: String, bannerRedirectLink: String) {
        appsFlyer.setCallback(this)
        logEventWithParams(bannerName, Traits().apply {
            putEmail(bannerLink)
            putName(bannerRedirectLink)
        })
    }

    override fun logScreen(link: String) {
        // A link that ends with any filtered path is not tracked at all.
        if (EventTracker.Constants.filterPaths.any { link.endsWith(it) }) return
        logEventWithParams("page_view", mapOf("link" to link))
    }

    override fun flush() {
        segment.reset()
    }

    override fun setUserProperties(superProperties: Map<String, SuperProperty>) =
        superPropertiesAnalyticsService.setUserProperties(superProperties)

    fun sendEvent(eventName: String?, eventProperties: Traits?) {
        // When consent is not required, nothing is identified and the store is reset instead.
        if (!consentService.isConsentRequired()) {
            flush()
            return
        }
        braze.setUserId(eventName)
        braze.flush()
        // A null eventName ends the call here, after the Braze calls have already run. Each
        // consent category is added as a boolean trait named consent_ plus its id.
        segment.identify(
            eventName ?: return, (eventProperties ?: Traits()).apply {
                consentService.getConsentMap().forEach { (category, consent) ->
                    this["consent_${category.id}"] = consent.isGiven()
                }
            })
    }

    /**
     * Incoming keys that match a super property overwrite its stored value, so later events reuse
     * it. For example, {cart_id: 5} with a cart_id property tracked as Cart ID yields both cart_id
     * and Cart ID set to 5.
     */
    fun withSuperProperties(map: Map<String, Any?>): HashMap<String, Any?> {
        superPropertiesAnalyticsService.apply {
            map.forEach { (key, value) ->
                if (superProperties.keys.contains(key)) {
                    superProperties[key]?.value = value
                }
            }
        }
        return HashMap(map).apply {
            superPropertiesAnalyticsService.superProperties
                .filterValues { it.value != null }
                .forEach { (key, _) ->
                    superPropertiesAnalyticsService.superProperties[key]?.let {
                        this[it.trackingName] = it.value
                    }
                }
        }
    }

    fun trackConversionData(data: Map<String, Any?>?) {
        logEventWithParams("conversion_data", data)
        // Only a Boolean true counts. The install event carries just the campaign, media_source
        // and http_referrer keys.
        if (data?.get("is_first_launch") == true) {
            logEventWithParams("App Install",
                data.filterKeys { listOf("campaign", "media_source", "http_referrer").contains(it) }
            )
            storageRepository.saveItem("is_first_install_tracked", "true")
            val status = consentService.getConsent(ThirdPartyService.APPSFLYER)
            appsFlyer.onConsentChanged(status, true)
        }
    }
}
