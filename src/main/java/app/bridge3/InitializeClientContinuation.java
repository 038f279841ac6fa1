/*
 * Holds the suspended state of RecaptchaHandler.initializeRecaptchaClient and, when resumed, calls
 * that method again with itself as the continuation.
 */
package app.bridge3;

import coroutines.ContinuationImpl;
import coroutines.DebugMetadata;

@DebugMetadata(c = "it.rallenex.rallenex.helper.viewmodel.RecaptchaHandler", f = "RecaptchaHandler.kt", l = 45, m = "initializeRecaptchaClient")
public final class InitializeClientContinuation extends ContinuationImpl {
    public RecaptchaHandler handler;
    public Object result;
    public int status;
    public final RecaptchaHandler this$0;

    public InitializeClientContinuation(RecaptchaHandler recaptchaHandler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = recaptchaHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saves the resumed value in result and sets the top bit of status, leaving its lower bits
        // as they were. It then passes null plus this object to initializeRecaptchaClient.
        this.result = obj;
        this.status |= Integer.MIN_VALUE;
        return this.this$0.initializeRecaptchaClient(null, this);
    }
}
