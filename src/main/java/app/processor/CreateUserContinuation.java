/*
 * Keeps AppActionProcessor.createUser resumable across its many suspension points. The action,
 * user, session, stored user and username are fields so each resumed step finds what earlier steps
 * produced. invokeSuspend saves the awaited value, flags the label and re-enters createUser with
 * this object.
 */
package app.processor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.app.AppActionProcessor", f = "AppActionProcessor.kt", l = {117,
  118, 120, 127, 134, 137, 155, 165}, m = "createUser")
public final class CreateUserContinuation extends ContinuationImpl {
    public Object action;
    public Object user;
    public Object session;
    public Object storedUser;
    public String username;
    public Object result;
    public int label;
    public final AppActionProcessor owner;

    public CreateUserContinuation(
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
        // Passing null relies on the resumed call using the fields above rather than its argument.
        return owner.createUser(null, this);
    }
}
