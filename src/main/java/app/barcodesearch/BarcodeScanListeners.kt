package app.barcodesearch

import app.logging.Logger
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.barcode.common.Barcode

/**
 * The listeners of one barcode scan (the roles R8 had merged into the DelegatingListener,
 * ListenerRegistry and ComponentFactory bags): a scanned barcode goes to [onBarcode]; a cancelled
 * or failed scan is only logged.
 */
class BarcodeScanListeners(private val onBarcode: (Barcode) -> Unit) :
    OnSuccessListener<Barcode>, OnCanceledListener, OnFailureListener {

    override fun onSuccess(barcode: Barcode) {
        onBarcode(barcode)
    }

    override fun onCanceled() {
        Logger.log("Barcode Scan canceled")
    }

    override fun onFailure(e: Exception) {
        Logger.log("Barcode Scan Error: " + e.localizedMessage)
    }
}
