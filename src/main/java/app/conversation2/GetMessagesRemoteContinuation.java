/*
 * Resumption frame for the remote getMessages call; invokeSuspend stores the awaited outcome and
 * re-enters getMessages with this frame so the call picks up at its recorded label.
 */
package app.conversation2;

import app.message.Credential;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRemoteDataSource", f = "UserActionProcessorRemoteDataSource.kt", l = 634, m = "getMessages")
public final class GetMessagesRemoteContinuation extends ContinuationImpl {
    public final UserActionProcessorRemoteDataSource this$0;
    public int label;

    public Object result;

    public GetMessagesRemoteContinuation(UserActionProcessorRemoteDataSource this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getMessages((Credential)null, (String)null, 0.0D, this);
    }
}
