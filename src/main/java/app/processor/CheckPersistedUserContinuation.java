/*
 * Carries the state of AppActionProcessor.checkForPersistedUser across its suspensions, with the
 * stored user kept in a field between steps. The method takes only its continuation, so
 * invokeSuspend re-enters it with this object alone.
 */
package app.processor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.app.AppActionProcessor", f = "AppActionProcessor.kt", l = {252,
  253}, m = "checkForPersistedUser")
public final class CheckPersistedUserContinuation extends ContinuationImpl {
    public Object storedUser;
    public Object result;
    public int label;
    public final AppActionProcessor owner;

    public CheckPersistedUserContinuation(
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
        return owner.checkForPersistedUser(this);
    }
}
