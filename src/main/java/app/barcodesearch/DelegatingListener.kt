package app.barcodesearch

import com.google.android.gms.tasks.OnSuccessListener

// The barcode scanner's success listener: forwards the result to the wrapped source (the other
// roles R8 had merged into this class were moved out, see leftout-rest.md).
class DelegatingListener(
    val source: Any?,
) : OnSuccessListener<Any?> {

    /**
     * The source must be a SwitchCallback; its return value is dropped.
     */
    override fun onSuccess(o: Any?) {
        (source as SwitchCallback).invoke(o)
    }
}
