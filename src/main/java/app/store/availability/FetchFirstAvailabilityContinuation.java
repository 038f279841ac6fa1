/*
 * Holds the suspended state of FirstAvailabilityHelper.fetchAvailability between resumptions. The
 * helper, a saved string and the last result are kept in fields, and each resumption calls back
 * into fetchAvailability with this object.
 */
package app.store.availability;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "it.rallenex.rallenex.feature.store.list.FirstAvailabilityHelper", f = "FirstAvailabilityHelper.kt", l = 67, m = "fetchFirstAvailability")
public final class FetchFirstAvailabilityContinuation extends ContinuationImpl {

    /**
     * savedHelper and savedString keep values that must survive a suspension, because local
     * variables are lost while the call is suspended.
     */
    public FirstAvailabilityHelper savedHelper;
    public String savedString;
    public Object result;
    public int labelIndex;
    public final FirstAvailabilityHelper helper;
    public FetchFirstAvailabilityContinuation(FirstAvailabilityHelper helper, ContinuationImpl continuation) {
        super(continuation);
        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit of labelIndex marks this call as a resumption rather than a fresh
        // start.
        this.labelIndex = Integer.MIN_VALUE | this.labelIndex;
        // The null arguments are placeholders. On a resumption, the state kept in this
        // continuation is used instead of fresh arguments.
        return this.helper.fetchAvailability(null, null, this);
    }
}
