package app.barcodesearch

import app.compat.AppUtils
import app.logging.Logger as Logger2
import com.google.android.gms.tasks.OnFailureListener

// The barcode scanner's failure listener (the other roles R8 had merged into this class were
// moved out, see leftout-rest.md).
class ComponentFactory(
    val kind: Int,
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        Logger2.log(AppUtils.concatStrings("Barcode Scan Error: ", e.localizedMessage))
    }
}
