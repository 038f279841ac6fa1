/*
 * Connects consent changes and attribution callbacks to the AppsFlyer SDK. onConsentChanged either
 * stops or resumes SDK tracking at once, or it defers that choice to a coroutine. The coroutine
 * acts only after storage confirms that the first install was already tracked. Conversion and
 * app-open data go to the AnalyticsTracker registered through setCallback, and failures are only
 * logged.
 */
package tracking2

import analytics.AnalyticsTracker
import app.consent.ConsentStatus
import com.appsflyer.AppsFlyerConversionListener
import app.di.InjectedApplication
import app.logging.Logger
import app.resource.Success
import app.store.events.StorageRepository
import com.appsflyer.AppsFlyerLib
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AppsFlyerWrapper(
    private val context: InjectedApplication,
    dispatcher: CoroutineDispatcher,
    private val store: StorageRepository,
) : AppsFlyerTracker, AppsFlyerConversionListener {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later consent changes
     * can still launch.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())

    private var callback: AnalyticsTracker? = null

    override fun onConsentChanged(
        consent: ConsentStatus,
        immediate: Boolean,
    ) {
        // In AppsFlyer's stop(shouldStop, context), false resumes tracking and true halts it.
        // Given consent therefore maps to false.
        if (immediate) {
            if (consent.isGiven) {
                AppsFlyerLib.getInstance().stop(false, context)
            } else {
                AppsFlyerLib.getInstance().stop(true, context)
            }
        } else {
            scope.launch {
                val isFirstInstallResource = store.fetchItem("is_first_install_tracked")

                // If the fetch is not a Success, or the stored value is anything other than
                // "true", the SDK state is left unchanged.
                if (isFirstInstallResource is Success && isFirstInstallResource.data.value == "true") {
                    if (consent.isGiven) {
                        AppsFlyerLib.getInstance().stop(false, context)
                    } else {
                        AppsFlyerLib.getInstance().stop(true, context)
                    }
                }
            }
        }
    }

    override fun setCallback(callback: AnalyticsTracker) {
        this.callback = callback
    }

    override fun onAppOpenAttribution(data: Map<String, String?>) {
        Logger.debug("onAppOpenAttribution: %s", data)
        // Until setCallback has been called, callback is null and the data is only logged.
        callback?.trackConversionData(data)
    }

    override fun onAttributionFailure(error: String) {
        Logger.error("onAttributionFailure: %s", error)
    }

    override fun onConversionDataFail(error: String) {
        Logger.error("onConversionDataFail: %s", error)
    }

    override fun onConversionDataSuccess(data: Map<String, Any?>) {
        Logger.debug("onConversionDataSuccess: %s", data)
        callback?.trackConversionData(data)
    }
}
