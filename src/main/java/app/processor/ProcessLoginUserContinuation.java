/*
 * Holds AppActionProcessor.processLoginUser's working state across its suspension points. The
 * session, login action, ClientDtoProvider, username and password live in fields so each resumed
 * step can use what earlier steps gathered. invokeSuspend saves the awaited value and calls the
 * method again with a null action and this object.
 */
package app.processor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.conversation.Actions;

import app.conversation.ClientDtoProvider;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.app.AppActionProcessor", f = "AppActionProcessor.kt", l = {222,
  223, 227, 229}, m = "processLoginUser")
public final class ProcessLoginUserContinuation extends ContinuationImpl {
    public Object session;
    public Actions.LoginUserAction loginAction;
    public ClientDtoProvider clientDtoProvider;
    public String username;
    public String password;
    public Object result;
    public int label;
    public final AppActionProcessor owner;

    public ProcessLoginUserContinuation(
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
        return owner.processLoginUser(null, this);
    }
}
