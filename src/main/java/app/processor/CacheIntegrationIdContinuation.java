/*
 * Holds the suspension state for AppActionProcessor.cacheIntegrationId. The pending integration-id
 * action is kept in a field across the suspension, and invokeSuspend hands control back to that
 * method with this object.
 */
package app.processor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.conversation.Actions;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.app.AppActionProcessor", f = "AppActionProcessor.kt", l = {273}, m = "cacheIntegrationId")
public final class CacheIntegrationIdContinuation extends ContinuationImpl {
    public Actions.IntegrationIdAction integrationCache;
    public Object result;
    public int label;
    public final AppActionProcessor owner;

    public CacheIntegrationIdContinuation(
      AppActionProcessor actionProcessor, ContinuationImpl continuation)
    {
        super(continuation);
        this.owner = actionProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        // The awaited value is stored before re-entry so the resumed method can read it from here.
        this.result = result;
        // sign bit marks the call as a resumption
        this.label |= 0x80000000;
        return owner.cacheIntegrationId(null, this);
    }
}
