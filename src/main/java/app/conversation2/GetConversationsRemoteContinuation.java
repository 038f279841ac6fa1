/*
 * Resumption frame for the remote getConversations call: invokeSuspend records what the awaited
 * step produced, flags the label and calls getConversations again with this frame, letting it
 * continue from the saved label.
 */
package app.conversation2;

import app.message.Credential;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRemoteDataSource", f = "UserActionProcessorRemoteDataSource.kt", l = 663, m = "getConversations")
public final class GetConversationsRemoteContinuation extends ContinuationImpl {
    public final UserActionProcessorRemoteDataSource this$0;
    public int label;

    /**
     * String local preserved over the suspension point.
     */
    public String L$0;

    public Object result;

    /**
     * this$0 fixes which data source instance is re-entered on resumption.
     */
    public GetConversationsRemoteContinuation(UserActionProcessorRemoteDataSource this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getConversations((Credential)null, (String)null, 0, this);
    }
}
