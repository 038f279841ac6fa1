/*
 * Adapts the OneTrust headless SDK to the ConsentManager interface, mostly by forwarding each call
 * straight to the SDK. isInitialized stays false until startSdk's wrapped callback sees onSuccess.
 * The other methods query consent state or show the banner, setup or preference-center UI for a
 * given activity.
 */
package app.consent3

import androidx.appcompat.app.AppCompatActivity
import app.consent.ConsentSdkListener
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import org.json.JSONObject
import java.util.Locale

class OneTrustConsentManager(
    private val sdk: OTPublishersHeadlessSDK,
    private val domainId: String,
    private val locale: Locale
) : ConsentManager {

    /**
     * Set when the SDK answers that it started; until then (and after a failure) no consent flow runs.
     */
    private var started = false

    override fun isInitialized(): Boolean = started

    override fun shouldShowBanner(): Boolean =
        sdk.shouldShowBanner()

    override fun startSdk(callback: ConsentSdkListener, listener: ConsentSdkListener) {
        // Only the language subtag is sent, so Locale("en", "US") yields "en".
        val languageTag = locale.language
        sdk.startSDK(
            domainId,
            "ONETRUST_APP_ID_PLACEHOLDER",
            languageTag,
            null,
            object : OTCallback by callback {
                override fun onSuccess(response: OTResponse) {
                    started = true
                    callback.onSuccess(response)
                }
            }
        )
        // The event listener is registered right after the start call is made, not from inside the
        // success callback.
        sdk.addEventListener(listener)
    }

    override fun showConsentUi(showBanner: Boolean, appCompatActivity: AppCompatActivity) {
        if (showBanner) {
            sdk.showBannerUI(appCompatActivity)
        } else {
            sdk.setupUI(appCompatActivity, 0)
        }
    }

    override fun getConsentStatus(id: String): Int =
        sdk.getConsentStatusForGroupId(id)

    override fun getDomainGroupData2(): JSONObject =
        sdk.domainGroupData

    override fun showPreferenceCenter(appCompatActivity: AppCompatActivity) {
        sdk.showPreferenceCenterUI(appCompatActivity)
    }
}
