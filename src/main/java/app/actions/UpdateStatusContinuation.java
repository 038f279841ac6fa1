/*
 * Holds the saved state of the handler's updateStatus coroutine between suspensions and re-enters
 * that method when resumed, passing itself back in.
 */
package app.actions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "it.rallenex.rallenex.feature.push.PushNotificationHandlerImplementation", f = "PushNotificationHandlerImplementation.kt", l = 172, m = "updateStatus")
public final class UpdateStatusContinuation extends ContinuationImpl {
    public boolean forceFlag;
    public PushNotificationHandlerImplementation handler;
    /**
     * Value delivered on resumption, read by updateStatus after it re-enters.
     */
    public Object result;
    public int label;
    public final PushNotificationHandlerImplementation owner;

    public UpdateStatusContinuation(PushNotificationHandlerImplementation pushNotificationHandlerImplementation, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = pushNotificationHandlerImplementation;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption, so updateStatus reuses this object and
        // its saved fields instead of the false and null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateStatus(false, null, null, this);
    }
}
