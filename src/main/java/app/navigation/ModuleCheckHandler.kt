/*
 * Serves as the activity's callback for two results chosen by index: a bottom-bar tab selection,
 * which is turned into that tab's section link and handed on, and a module availability response.
 * When the response reports the modules missing, it logs an error and starts an install request
 * for a scanner configured with a combined format mask. Success and failure of that request are
 * reported only through the attached listeners, so this method returns before the install
 * finishes.
 */
package app.navigation

import app.screen.BarcodeModuleLambda
import app.layout.ErrorLogger
import app.listeners.SuccessListenerAdapter
import app.navigation2.BottomBarNavigation.Tab
import app.screendata.DataConverters
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse
import it.rallenex.rallenex.feature.root.RootActivity
import java.util.ArrayList

class ModuleCheckHandler(
    val activity: RootActivity,
    val index: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val section = p1 as Tab
                // A tab with no section link does nothing; the navigation handler is fetched again
                // for the call below.
                val link = activity.getNavigationHandler().getSectionLink(section)
                if (link != null) {
                    DataConverters.logWithDefaults(activity.getNavigationHandler(), link)
                }
            }

            else -> {
                // Every index other than 0 is treated as a module availability response, so the
                // argument must be that type.
                val modulesAvailable = (p1 as ModuleAvailabilityResponse).areModulesAvailable()
                if (modulesAvailable) {
                    timber.log.Timber.i("Barcode scanning is available on device")
                } else {
                    timber.log.Timber.e("Barcode scanning is not available on device, forcing install")
                    val options = Api.ApiOptions.NO_OPTIONS
                    val settings = GoogleApi.Settings.DEFAULT_SETTINGS
                    val api = V5.j.k
                    val moduleInstallClient = V5.j(activity, api, options, settings)
                    // Combines the requested barcode formats into one bit mask
                    val formats = intArrayOf(32, 1024, 512)
                    // The mask starts at 64 and ORs in each listed value; the bits do not overlap,
                    // so the result is their sum: 64 | 32 = 96, | 1024 = 1120, | 512 = 1632.
                    var barcodeFormats = 64
                    for (format in formats) {
                        barcodeFormats = barcodeFormats or format
                    }
                    val scannerOptions = z8.a_2(barcodeFormats)
                    val scanner = A8.e_2(activity, scannerOptions)
                    // The install request is built from a list holding just this one scanner.
                    val apis = ArrayList<A8.e_2>()
                    apis.add(scanner)
                    // The request is asynchronous; the success listener wraps
                    // BarcodeModuleLambda(2) and failures go to ErrorLogger.
                    moduleInstallClient.g(U5.a_2(apis))
                        .addOnSuccessListener(SuccessListenerAdapter(BarcodeModuleLambda(2), 0))
                        .addOnFailureListener(ErrorLogger())
                }
            }
        }
    }
}
