package app.consent

import aj.a_2
import app.compose.menu.ClickAction
import app.consent2.AnalyticsStore
import app.consent3.ConsentManager
import app.navigation.RootDeferredAction
import app.ui.composables.UiEvents
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTEventListener
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import it.rallenex.rallenex.feature.tracking.onetrust.OneTrustGroup
import it.rallenex.rallenex.feature.tracking.onetrust.OneTrustSdk
import q9.I_2
import q9.M_2
import q9.u_2
import s9.b_2
import app.logging.AnalyticsCrashLogger as FirebaseLogger
import tracking2.AppsFlyerTracker
import braze.BrazeConfigProvider
import app.resource.Event

class OneTrustConsentManager(
    private val oneTrust: ConsentManager,
    private val appsFlyer: AppsFlyerTracker,
    private val facebook: AnalyticsStore,
    private val braze: BrazeConfigProvider,
    private val firebase: FirebaseLogger,
) : OTEventListener(), ConsentService, OTCallback {

    private val groupsAdapter: u_2<List<OneTrustGroup>> =
        I_2(I_2.a_2()).c(
            M_2.d(List::class.java, OneTrustGroup::class.java, OneTrustSdk::class.java),
            b_2.a,
            null,
        )

    /**
     * Starts as a no-op. onConfigure and addListener replace it, and only the last one assigned
     * runs. allSDKViewsDismissed invokes it.
     */
    private var consentCallback: () -> Unit = {}

    override fun init() {
        oneTrust.initialize(this, this)
    }

    override fun isEnabled(): Boolean = oneTrust.isInitialized()

    override fun allSDKViewsDismissed(id: String?) {
        a_2.a("All SDK dismissed in Consent")
        consentCallback.invoke()
    }

    /**
     * True when any of the four tracked services has consent given.
     */
    override fun isConsentRequired(): Boolean =
        getConsent(ThirdPartyService.APPSFLYER).isGiven ||
            getConsent(ThirdPartyService.BRAZE).isGiven ||
            getConsent(ThirdPartyService.FACEBOOK).isGiven ||
            getConsent(ThirdPartyService.FIREBASE_ANALYTICS).isGiven

    /**
     * Inverts categoryMap into a service-to-category map on every call. If a service appears under
     * several categories, toMap keeps the last one. Services not in the map get NOT_GIVEN.
     */
    override fun getConsent(consentLibrary: ThirdPartyService): ConsentStatus {
        return categoryMap.map { (category, libraries) -> libraries.map { lib -> lib to category } }
            .flatten()
            .toMap()[consentLibrary]?.let { pc ->
                getPurposeConsent(pc)
            } ?: ConsentStatus.NOT_GIVEN
    }

    /**
     * OneTrust returns an integer status per category id, which ConsentStatus.fromValue maps to
     * the enum.
     */
    override fun getPurposeConsent(consentCategory: ConsentCategory): ConsentStatus =
        ConsentStatus.fromValue(oneTrust.getCategoryStatus(consentCategory.id))

    override fun onBannerClickedAcceptAll() {
        a_2.a("Accept all clicked in Consent Banner")
    }

    override fun onBannerClickedRejectAll() {
        a_2.a("Reject all clicked in Consent Banner")
    }

    /**
     * The deferred action runs once all SDK views are dismissed. The loading indicator is cleared
     * now.
     */
    override fun onConfigure(deferredAction: RootDeferredAction) {
        consentCallback = deferredAction
        UiEvents.loadingLive.postValue(Event(false))
    }

    override fun addListener(clickAction: ClickAction) {
        consentCallback = clickAction
        UiEvents.dismissLive.postValue(Event(true))
    }

    override fun onFailure(response: OTResponse) {
        a_2.c("OneTrust init failed: $response")
    }

    /**
     * Covers only categories that are keys in the current categoryMap. UNKNOWN is always excluded.
     */
    override fun getConsentMap(): Map<ConsentCategory, ConsentStatus> =
        categoryMap.keys.filter { !it.isUnknown }.associateWith { category ->
            getPurposeConsent(category)
        }

    override fun onHideBanner() {
        a_2.a("Hiding Consent Banner")
    }

    override fun onHidePreferenceCenter() {
        a_2.a("Hiding Consent Preference Center")
    }

    override fun onHideVendorList() {
        a_2.a("Hiding vendor list in Preference Center")
    }

    override fun onPreferenceCenterAcceptAll() {
        a_2.a("Accept all clicked in Preference Center")
    }

    override fun onPreferenceCenterConfirmChoices() {
        a_2.a("Confirm choice clicked in Preference Center")
    }

    override fun onPreferenceCenterPurposeConsentChanged(id: String?, status: Int) {
        a_2.a("Purpose Consent changed")
    }

    override fun onPreferenceCenterPurposeLegitimateInterestChanged(id: String?, status: Int) {
        a_2.a("Purpose legitimate interest changed")
    }

    override fun onPreferenceCenterRejectAll() {
        a_2.a("Reject all clicked in Preference Center")
    }

    override fun onShowBanner(
        id1: com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason?,
    ) {
        a_2.a("Showing Consent Banner")
    }

    override fun onShowPreferenceCenter(
        id1: com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason?,
    ) {
        a_2.a("Showing Consent Preference Center")
    }

    override fun onShowVendorList() {
        a_2.a("Showing vendor list")
    }

    override fun onSuccess(rsp: OTResponse) {
        a_2.e(
            "OneTrust init success: ${rsp.responseMessage}",
        )
        val domainData = oneTrust.domainData
        // Builds categoryMap from the OneTrust domain data "Groups". associate keeps the last
        // group for a repeated key, so several unrecognised groups collapse into a single UNKNOWN
        // entry.
        val groupMap: Map<ConsentCategory, List<ThirdPartyService>> =
            try {
                groupsAdapter.a(domainData.get("Groups").toString())
                    ?.let { retrievedGroups ->
                        retrievedGroups.associate { group ->
                            val groupConsent = ConsentCategory.fromId(group.id)
                            if (groupConsent.isUnknown) {
                                a_2.k(
                                    "Unknown OneTrust category ${group.id}, the app might need " +
                                        "an update",
                                )
                            }
                            groupConsent to
                                group.oneTrustSdks.map { sdk ->
                                    val sdkService = ThirdPartyService.entries.associateBy(
                                        ThirdPartyService::id,
                                    )[sdk.id] ?: ThirdPartyService.UNKNOWN
                                    if (sdkService.isUnknown) {
                                        a_2.k(
                                            "Unknown OneTrust sdk ${sdk.id}, the app " +
                                                "might need an update",
                                        )
                                    }
                                    sdkService
                                }
                        }
                    }
            } catch (error: Exception) {
                a_2.b(error, "Failed to parse domain data, falling back to default categories")
                null
            } ?: categoryMap
        categoryMap = groupMap
    }

    override fun onVendorConfirmChoices() {
        a_2.a("Vendor confirmation clicked")
    }

    override fun onVendorListVendorConsentChanged(id: String?, status: Int) {
        a_2.a("Vendor list consent changed")
    }

    override fun onVendorListVendorLegitimateInterestChanged(id: String?, status: Int) {
        a_2.a("Vendor list legitimate interest changed")
    }

    override fun setStatus(consentCategoryChangedData: ConsentCategoryChangedData) {
        val consent = consentCategoryChangedData.consent

        // A category that is not a key in categoryMap changes nothing. Every service under a known
        // category is updated with the same status.
        categoryMap[consentCategoryChangedData.category]?.forEach { third ->
            a_2.a("Consent changed for $third with value $consent")
            when (third) {
                ThirdPartyService.APPSFLYER -> appsFlyer.setConsent(consent, fromRequest = false)
                ThirdPartyService.FACEBOOK -> facebook.setConsent(consent)
                ThirdPartyService.BRAZE -> braze.setConsent(consent)
                // Firebase collection is a boolean, so every status other than given disables it.
                ThirdPartyService.FIREBASE_ANALYTICS ->
                    firebase.analytics.setAnalyticsCollectionEnabled(
                        consent.isGiven,
                    )
                else -> a_2.a("Consent changed for $third, no action taken")
            }
        }
    }

    /**
     * This default is used until onSuccess replaces it with the parsed groups. PERFORMANCE and
     * SOCIAL_MEDIA have no services here, so changes to them have no effect until the remote
     * groups add some.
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
