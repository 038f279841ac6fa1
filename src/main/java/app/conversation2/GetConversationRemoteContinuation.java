/*
 * Paused state of the remote getConversation call; invokeSuspend writes the awaited outcome to
 * result, flags label and re-enters getConversation with this frame as continuation so it goes on
 * from the stored point.
 */
package app.conversation2;

import app.message.Credential;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRemoteDataSource", f = "UserActionProcessorRemoteDataSource.kt", l = 604, m = "getConversation")
public final class GetConversationRemoteContinuation extends ContinuationImpl {
    public final UserActionProcessorRemoteDataSource this$0;
    public int label;

    public String L$0;

    /**
     * Holds the value or failure the awaited call resumed with; it is set before re-entry so
     * getConversation can read it at once.
     */
    public Object result;

    public GetConversationRemoteContinuation(UserActionProcessorRemoteDataSource this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getConversation((Credential)null, (String)null, (String)null, this);
    }
}
