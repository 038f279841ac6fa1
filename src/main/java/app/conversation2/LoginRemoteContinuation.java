/*
 * Keeps the paused state of the remote login call; invokeSuspend puts the awaited result in place,
 * marks label and re-enters login with this frame as its continuation.
 */
package app.conversation2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRemoteDataSource", f = "UserActionProcessorRemoteDataSource.kt", l = 121, m = "login")
public final class LoginRemoteContinuation extends ContinuationImpl {
    /**
     * Data source and a String local are kept across the suspension so login still has them when
     * it continues.
     */
    public UserActionProcessorRemoteDataSource L$0;
    public String L$1;
    public Object result;
    public int label;
    public final UserActionProcessorRemoteDataSource this$0;

    public LoginRemoteContinuation(UserActionProcessorRemoteDataSource this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.login((String)null, (String)null, (String)null, (String)null, (String)null, this);
    }
}
