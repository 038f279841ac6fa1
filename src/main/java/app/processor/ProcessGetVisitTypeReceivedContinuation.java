/*
 * Serves as the continuation for AppActionProcessor.processGetVisitTypeReceived, which takes no
 * argument besides it, so resumption passes nothing but this object. The awaited value and the
 * label are the only state kept here, and the caller's continuation from the constructor gets the
 * final result.
 */
package app.processor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.app.AppActionProcessor", f = "AppActionProcessor.kt", l = {92}, m = "processGetVisitTypeReceived")
public final class ProcessGetVisitTypeReceivedContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppActionProcessor owner;

    public ProcessGetVisitTypeReceivedContinuation(
      AppActionProcessor actionProcessor, ContinuationImpl continuation)
    {
        super(continuation);
        this.owner = actionProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        // sign bit marks the call as a resumption
        this.label |= 0x80000000;
        return owner.processGetVisitTypeReceived(this);
    }
}
