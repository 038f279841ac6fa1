/*
 * Checks AnalyticsTracker's consent gate, its super-property handling and its page views through
 * an AttributionStore that records every identify, track and reset call. The Braze and AppsFlyer
 * hooks ignore everything, and storage reads back nothing. The super-property service's API fails
 * on any call, so only values that a test sets reach the events. The ConsentManager grants every
 * category and service; the tests vary only whether consent is required.
 */
package analytics

import analytics2.AttributionStore
import app.consent.ConsentCategory
import app.consent.ConsentCategoryChangedData
import app.consent.ConsentManager
import app.consent.ConsentStatus
import app.consent.ThirdPartyService
import app.dao.StorageDao
import app.network.SmApiAdapter
import app.storage3.StorageValue
import app.store.events.StorageRepository
import braze.BrazeConfigProvider
import com.segment.analytics.Traits
import it.rallenex.rallenex.data.model.SuperProperty
import it.rallenex.rallenex.data.source.network.SmApiService
import java.lang.reflect.Proxy
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.Clock
import tracking2.AppsFlyerTracker

class AnalyticsTrackerTest {
    /**
     * Records each call. JUnit builds a new instance for every test, so each test starts with both
     * lists empty and the reset count at zero.
     */
    private val tracked = mutableListOf<Pair<String, Map<String, Any?>?>>()
    private val identified = mutableListOf<Pair<String, Traits?>>()
    private var resets = 0

    private val segment = object : AttributionStore {
        override fun identify(userId: String, traits: Traits?) { identified += userId to traits }
        override fun track(event: String, properties: Map<String, Any?>?) { tracked += event to properties }
        override fun reset() { resets++ }
    }

    private val braze = object : BrazeConfigProvider {
        override fun setUserId(userId: String?) {}
        override fun flush() {}
        override fun setConsent(consent: ConsentStatus) {}
    }

    private val appsFlyer = object : AppsFlyerTracker {
        override fun onConsentChanged(consent: ConsentStatus, immediate: Boolean) {}
        override fun setCallback(callback: AnalyticsTracker) {}
    }

    /**
     * Only isConsentRequired differs between trackers; the consent map and every per-service or
     * per-purpose query report GIVEN.
     */
    private fun consent(required: Boolean) = object : ConsentManager {
        override fun isConsentRequired() = required
        override fun isEnabled() = true
        override fun getConsentMap(): Map<ConsentCategory, ConsentStatus> = mapOf(ConsentCategory.PERFORMANCE to ConsentStatus.GIVEN)
        override fun setStatus(data: ConsentCategoryChangedData) {}
        override fun getConsent(serviceId: ThirdPartyService) = ConsentStatus.GIVEN
        override fun addListener(callback: () -> Unit) {}
        override fun init() {}
        override fun onConfigure(action: () -> Unit) {}
        override fun getPurposeConsent(purpose: ConsentCategory) = ConsentStatus.GIVEN
    }

    /**
     * Reads find nothing, writes are dropped, and get throws if anything calls it.
     */
    private val noStorage = object : StorageDao {
        override fun delete(value: StorageValue) {}
        override fun get(name: String) = error("unused")
        override fun findByName(name: String?): StorageValue? = null
        override suspend fun deleteByName(name: String?): StorageValue? = null
        override fun observeByName(name: String): Flow<StorageValue?> = flowOf(null)
        override fun upsert(value: StorageValue) {}
        override suspend fun saveSuspend(value: StorageValue) {}
    }

    /**
     * This service is shared with the tracker built later, so the properties a test sets here are
     * the ones the tracker adds to events; any network fetch fails with "offline".
     */
    private val superProperties = SuperPropertiesAnalyticsService(
        SmApiAdapter(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SmApiService::class.java)) { _, _, _ -> error("offline") } as SmApiService),
        EmptyCoroutineContext,
    )

    private fun tracker(consentRequired: Boolean) = AnalyticsTracker(
        segment, braze, appsFlyer, superProperties, StorageRepository(noStorage, Clock.systemUTC()), consent(consentRequired),
    )

    @Test
    fun withoutConsentNothingIsSentAndSegmentIsReset() {
        val tracker = tracker(consentRequired = false)

        tracker.logEvent("login")
        tracker.logEventWithParams("search", mapOf("q" to "milk"))
        tracker.logEventWithValue("user-7", "a@b.it")

        assertTrue(tracked.isEmpty())
        assertTrue(identified.isEmpty())
        // Instead of sending, the tracker is expected to reset the store exactly once across the
        // three calls.
        assertEquals(1, resets)
    }

    @Test
    fun trackedEventCarriesSuperPropertiesUnderTheirTrackingName() {
        // Key "city" with tracking name "City" and no stored value.
        superProperties.setUserProperties(mapOf("city" to SuperProperty(null, "City", false)))
        val tracker = tracker(consentRequired = true)

        tracker.logEventWithParams("add_to_cart", mapOf("city" to "Rome", "sku" to "42"))

        // The event keeps its own properties and gains "City" with the event's own "city" value,
        // "Rome", because the property holds no value of its own.
        assertEquals(listOf("add_to_cart" to mapOf<String, Any?>("city" to "Rome", "sku" to "42", "City" to "Rome")), tracked)
    }

    @Test
    fun refetchedSuperPropertiesKeepTheStoredValueOnlyWhereMarkedMerge() {
        superProperties.setUserProperties(mapOf("city" to SuperProperty("Rome", "City", false), "store" to SuperProperty("10", "Store", false)))

        // The second set replaces the first. "city" is marked merge with a null value, so the
        // stored "Rome" is kept. "store" is absent from the new set and goes. "logged_in" arrives
        // with true.
        superProperties.setUserProperties(mapOf("city" to SuperProperty(null, "City", true), "logged_in" to SuperProperty(true, "Logged in", false)))

        assertEquals(mapOf("city" to "Rome", "logged_in" to true), superProperties.superProperties.mapValues { it.value.value })
    }

    @Test
    fun userEmailIsIdentifiedWithTheConsentFlags() {
        tracker(consentRequired = true).logEventWithValue("user-7", "a@b.it")

        val (userId, traits) = identified.single()
        assertEquals("user-7", userId)
        assertEquals("a@b.it", traits?.email())
        // Besides the email, the traits carry a consent flag set to true.
        assertEquals(true, traits?.get("consent_C0002"))
    }

    @Test
    fun plainEventIsTrackedWithoutIdentifyingTheUser() {
        tracker(consentRequired = true).logEvent("checkout_notes")

        // A plain event is tracked without any identify call.
        assertTrue(identified.isEmpty())
        assertEquals("checkout_notes", tracked.single().first)
    }

    @Test
    fun filteredPathsMakeNoPageView() {
        val tracker = tracker(consentRequired = true)

        // "/filters" produces no page view, while "/cart" produces one whose link property is the
        // path.
        tracker.logScreen("/filters")
        tracker.logScreen("/cart")

        assertEquals(listOf("page_view" to mapOf<String, Any?>("link" to "/cart")), tracked)
    }
}
