/*
 * Adapts the OneTrust SDK wrapper to ConsentManager and receives its callbacks. The shared state
 * is categoryMap, a mutable map from consent category to the third-party services under it:
 * getConsent inverts it, getConsentMap lists its keys, and setStatus fans a category change out to
 * the AppsFlyer, Facebook, Braze and Firebase handlers. onSuccess replaces the built-in default
 * with groups parsed from the SDK's domain data. consentCallback is set by onConfigure or
 * addListener, the later call winning, and runs when all SDK views are dismissed.
 */
package app.consent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.consent2.AnalyticsConsentHandler
import app.consent3.ConsentManager as ConsentSdkManager
import app.ui.composables.UiEvents
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import it.rallenex.rallenex.feature.tracking.onetrust.OneTrustGroup
import it.rallenex.rallenex.feature.tracking.onetrust.OneTrustSdk
import app.logging.AnalyticsCrashLogger as FirebaseLogger
import tracking2.AppsFlyerTracker
import braze.BrazeConfigProvider
import app.resource.Event
import timber.log.Timber

class OneTrustConsentManager(
    private val oneTrust: ConsentSdkManager,
    private val appsFlyer: AppsFlyerTracker,
    private val facebook: AnalyticsConsentHandler,
    private val braze: BrazeConfigProvider,
    private val firebase: FirebaseLogger,
) : ConsentSdkListener(), ConsentManager {

    /**
     * Parses the Groups array of the domain data in onSuccess into OneTrustGroup entries.
     */
    private val groupsAdapter: JsonAdapter<List<OneTrustGroup>> =
        Moshi.Builder().build().adapter(
            Types.newParameterizedType(List::class.java, OneTrustGroup::class.java),
            Util.NO_ANNOTATIONS,
            null,
        )

    /**
     * Starts as a no-op, so a dismissal before onConfigure or addListener does nothing.
     */
    private var consentCallback: () -> Unit = {}

    override fun init() {
        oneTrust.startSdk(this, this)
    }

    override fun isEnabled(): Boolean = oneTrust.isInitialized()

    override fun allSDKViewsDismissed(id: String?) {
        Timber.d("All SDK dismissed in Consent")
        consentCallback.invoke()
    }

    /**
     * True as soon as any one of the four services reports consent given; false only when none of
     * them does.
     */
    override fun isConsentRequired(): Boolean =
        getConsent(ThirdPartyService.APPSFLYER).isGiven ||
            getConsent(ThirdPartyService.BRAZE).isGiven ||
            getConsent(ThirdPartyService.FACEBOOK).isGiven ||
            getConsent(ThirdPartyService.FIREBASE_ANALYTICS).isGiven

    override fun getConsent(consentLibrary: ThirdPartyService): ConsentStatus {
        // Inverts categoryMap into service-to-category; if a service sat under two categories,
        // toMap keeps the later one. Example: with the default map FACEBOOK resolves to TARGETING,
        // so its status is read for id C0004. A service absent from the map yields NOT_GIVEN
        // without asking the SDK.
        return categoryMap.map { (category, libraries) -> libraries.map { lib -> lib to category } }
            .flatten()
            .toMap()[consentLibrary]?.let { pc ->
                getPurposeConsent(pc)
            } ?: ConsentStatus.NOT_GIVEN
    }

    override fun getPurposeConsent(consentCategory: ConsentCategory): ConsentStatus =
        ConsentStatus.fromValue(oneTrust.getConsentStatus(consentCategory.id))

    override fun onBannerClickedAcceptAll() {
        Timber.d("Accept all clicked in Consent Banner")
    }

    override fun onBannerClickedRejectAll() {
        Timber.d("Reject all clicked in Consent Banner")
    }

    override fun onConfigure(deferredAction: () -> Unit) {
        // Replaces any callback stored by addListener; whichever of the two ran last is what
        // allSDKViewsDismissed invokes.
        consentCallback = deferredAction
        UiEvents.loadingLive.postValue(Event(false))
    }

    override fun addListener(clickAction: () -> Unit) {
        consentCallback = clickAction
        UiEvents.dismissLive.postValue(Event(true))
    }

    override fun onFailure(response: OTResponse) {
        Timber.e("OneTrust init failed: $response")
    }

    override fun getConsentMap(): Map<ConsentCategory, ConsentStatus> =
        categoryMap.keys.filter { !it.isUnknown }.associateWith { category ->
            getPurposeConsent(category)
        }

    override fun onHideBanner() {
        Timber.d("Hiding Consent Banner")
    }

    override fun onHidePreferenceCenter() {
        Timber.d("Hiding Consent Preference Center")
    }

    override fun onHideVendorList() {
        Timber.d("Hiding vendor list in Preference Center")
    }

    override fun onPreferenceCenterAcceptAll() {
        Timber.d("Accept all clicked in Preference Center")
    }

    override fun onPreferenceCenterConfirmChoices() {
        Timber.d("Confirm choice clicked in Preference Center")
    }

    override fun onPreferenceCenterPurposeConsentChanged(id: String?, status: Int) {
        Timber.d("Purpose Consent changed")
    }

    override fun onPreferenceCenterPurposeLegitimateInterestChanged(id: String?, status: Int) {
        Timber.d("Purpose legitimate interest changed")
    }

    override fun onPreferenceCenterRejectAll() {
        Timber.d("Reject all clicked in Preference Center")
    }

    override fun onShowBanner(
        id1: com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason?,
    ) {
        Timber.d("Showing Consent Banner")
    }

    override fun onShowPreferenceCenter(
        id1: com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason?,
    ) {
        Timber.d("Showing Consent Preference Center")
    }

    override fun onShowVendorList() {
        Timber.d("Showing vendor list")
    }

    override fun onSuccess(rsp: OTResponse) {
        Timber.i(
            "OneTrust init success: ${rsp.responseMessage}",
        )
        val domainData = oneTrust.getDomainGroupData2()
        val groupMap: Map<ConsentCategory, List<ThirdPartyService>> =
            try {
                // Each parsed group becomes its category paired with its SDKs' services. associate
                // keeps the last pair for a repeated category, so several unrecognised groups
                // collapse into a single UNKNOWN entry.
                groupsAdapter.fromJson(domainData.get("Groups").toString())
                    ?.let { retrievedGroups ->
                        retrievedGroups.associate { group ->
                            val groupConsent = ConsentCategory.fromId(group.id)
                            // Unrecognised groups are logged but still kept under UNKNOWN, which
                            // getConsentMap filters out.
                            if (groupConsent.isUnknown) {
                                Timber.w(
                                    "Unknown OneTrust category ${group.id}, the app might need " +
                                        "an update",
                                )
                            }
                            // The service lookup by id is rebuilt for each SDK entry. An unmatched
                            // id becomes ThirdPartyService.UNKNOWN and stays in the list, where
                            // setStatus only logs it.
                            groupConsent to
                                group.oneTrustSdks.map { sdk ->
                                    val sdkService = ThirdPartyService.entries.associateBy(
                                        { it.id },
                                    )[sdk.id] ?: ThirdPartyService.UNKNOWN
                                    if (sdkService.isUnknown) {
                                        Timber.w(
                                            "Unknown OneTrust sdk ${sdk.id}, the app " +
                                                "might need an update",
                                        )
                                    }
                                    sdkService
                                }
                        }
                    }
            } catch (error: Exception) {
                Timber.e(error, "Failed to parse domain data, falling back to default categories")
                // A parse exception, like a null parse result, leaves the current categoryMap in
                // place.
                null
            } ?: categoryMap
        // From here on getConsent, getConsentMap and setStatus use the SDK's grouping; a service
        // that no parsed group lists now reads as NOT_GIVEN.
        categoryMap = groupMap
    }

    override fun onVendorConfirmChoices() {
        Timber.d("Vendor confirmation clicked")
    }

    override fun onVendorListVendorConsentChanged(id: String?, status: Int) {
        Timber.d("Vendor list consent changed")
    }

    override fun onVendorListVendorLegitimateInterestChanged(id: String?, status: Int) {
        Timber.d("Vendor list legitimate interest changed")
    }

    override fun setStatus(consentCategoryChangedData: ConsentCategoryChangedData) {
        val consent = consentCategoryChangedData.consent

        // A category missing from categoryMap, such as UNKNOWN under the default map, changes
        // nothing. Example: a TARGETING change updates Facebook, Braze and Firebase Analytics
        // collection in turn.
        categoryMap[consentCategoryChangedData.category]?.forEach { third ->
            Timber.d("Consent changed for $third with value $consent")
            when (third) {
                ThirdPartyService.APPSFLYER -> appsFlyer.onConsentChanged(consent, false)
                ThirdPartyService.FACEBOOK -> facebook.onConsentChanged(consent)
                ThirdPartyService.BRAZE -> braze.setConsent(consent)
                // Firebase takes a boolean, so collection is enabled exactly when the status
                // isGiven.
                ThirdPartyService.FIREBASE_ANALYTICS ->
                    firebase.analytics.setAnalyticsCollectionEnabled(
                        consent.isGiven,
                    )
                else -> Timber.d("Consent changed for $third, no action taken")
            }
        }
    }

    /**
     * Default grouping, used until onSuccess replaces it. It is declared last but is still set
     * during construction, before any method can read it. None of the STRICTLY_NECESSARY services
     * has a branch in setStatus, so changes to that category are only logged.
     */
    private var categoryMap: Map<ConsentCategory, List<ThirdPartyService>> = mapOf(
        ConsentCategory.STRICTLY_NECESSARY to listOf(
            ThirdPartyService.ONE_TRUST,
            ThirdPartyService.FACEBOOK_LOGIN,
            ThirdPartyService.STRIPE,
            ThirdPartyService.ZENDESK,
            ThirdPartyService.GOOGLE_PLACES,
            ThirdPartyService.GOOGLE_LOCATION,
            ThirdPartyService.GOOGLE_MAPS,
            ThirdPartyService.GOOGLE_AUTH,
            ThirdPartyService.FIREBASE_CRASHLYTICS,
            ThirdPartyService.FIREBASE_REMOTE_CONFIG,
            ThirdPartyService.FIREBASE_MESSAGING,
            ThirdPartyService.RECAPTCHA,
            ThirdPartyService.GOOGLE_ADMOB,
        ),
        ConsentCategory.FUNCTIONAL to listOf(
            ThirdPartyService.APPSFLYER,
        ),
        ConsentCategory.TARGETING to listOf(
            ThirdPartyService.FACEBOOK,
            ThirdPartyService.BRAZE,
            ThirdPartyService.FIREBASE_ANALYTICS,
        ),
    )
}
