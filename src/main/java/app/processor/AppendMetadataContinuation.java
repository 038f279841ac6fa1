/*
 * Keeps the state of AppActionProcessor.appendMetadataToDefaultConversation while that method is
 * suspended, and re-enters it when the awaited value arrives. The processor, conversation fields
 * and metadata source sit in fields so they outlive the suspension, and the caller's continuation
 * passed to the constructor receives the final result.
 */
package app.processor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import rest.model.MetadataSource;

import rest.model.RequestContext;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.app.AppActionProcessor", f = "AppActionProcessor.kt", l = {203}, m = "appendMetadataToDefaultConversation")
public final class AppendMetadataContinuation extends ContinuationImpl {
    public AppActionProcessor processor;
    public RequestContext conversationFields;
    public MetadataSource metadataSource;
    public Object result;
    public int label;
    public final AppActionProcessor owner;

    public AppendMetadataContinuation(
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
        // The arguments are null because the resumed call takes its inputs from this object's
        // fields, not from its parameters.
        return owner.appendMetadataToDefaultConversation(null, null, this);
    }
}
