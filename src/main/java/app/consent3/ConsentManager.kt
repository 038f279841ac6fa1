package app.consent3

import androidx.appcompat.app.AppCompatActivity
import app.consent.ConsentSdkListener
import org.json.JSONObject

/**
 * Thin wrapper around the consent SDK: starting it, showing its UI and reading the stored
 * consent per category id.
 */
interface ConsentManager {
    fun shouldShowBanner(): Boolean

    fun startSdk(callback: ConsentSdkListener, listener: ConsentSdkListener)

    fun isInitialized(): Boolean

    fun showConsentUi(showBanner: Boolean, appCompatActivity: AppCompatActivity)

    fun getConsentStatus(id: String): Int

    fun getDomainGroupData2(): JSONObject

    fun showPreferenceCenter(appCompatActivity: AppCompatActivity)
}
