/*
 * Holds the suspension state for AppActionProcessor.preparePushToken, keeping the push-token
 * action in a field while the method waits. invokeSuspend records the awaited value, marks the
 * label as a resumption and calls preparePushToken again with this object, which carries what the
 * null argument leaves out.
 */
package app.processor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.conversation.Actions;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.app.AppActionProcessor", f = "AppActionProcessor.kt", l = {266}, m = "preparePushToken")
public final class PreparePushTokenContinuation extends ContinuationImpl {
    public Actions.PushTokenAction pushTokenCache;
    public Object result;
    public int label;
    public final AppActionProcessor owner;

    public PreparePushTokenContinuation(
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
        return owner.preparePushToken(null, this);
    }
}
