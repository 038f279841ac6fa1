/*
 * Bridges a suspension inside AppActionProcessor.processAddConversationFields. The object keeps
 * only the awaited value and the step label, and the constructor's continuation is where the
 * finished result goes.
 */
package app.processor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.app.AppActionProcessor", f = "AppActionProcessor.kt", l = {323}, m = "processAddConversationFields")
public final class ProcessAddConversationFieldsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppActionProcessor owner;

    public ProcessAddConversationFieldsContinuation(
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
        return owner.processAddConversationFields(null, this);
    }
}
