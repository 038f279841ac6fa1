/*
 * Holds the suspended state of RecaptchaHandler.executeAction between suspensions and, when
 * resumed, calls that method again with itself as the continuation.
 */
package app.bridge3;

import coroutines.ContinuationImpl;
import coroutines.DebugMetadata;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "it.rallenex.rallenex.helper.viewmodel.RecaptchaHandler", f = "RecaptchaHandler.kt", l = {61,
        71}, m = "executeAction")
public final class ExecuteActionContinuation<T> extends ContinuationImpl {
    public Function2 block;
    public RecaptchaHandler handler;
    public Object result;
    public int status;
    public final RecaptchaHandler this$0;

    public ExecuteActionContinuation(RecaptchaHandler recaptchaHandler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = recaptchaHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value in result and ORs Integer.MIN_VALUE into status, which sets
        // only its top bit. It then calls executeAction with null for both other arguments and
        // this object as the continuation.
        this.result = obj;
        this.status |= Integer.MIN_VALUE;
        return this.this$0.executeAction(null, null, this);
    }
}
