/*
 * Resumption frame for the remote data source's createConversation: when the awaited call
 * completes, invokeSuspend records its outcome in result, sets the high bit of label and re-enters
 * createConversation, passing this object as the continuation.
 */
package app.conversation2;

import app.message.Credential;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRemoteDataSource", f = "UserActionProcessorRemoteDataSource.kt", l = 479, m = "createConversation")
public final class CreateConversationRemoteContinuation extends ContinuationImpl {
    public final UserActionProcessorRemoteDataSource this$0;
    public int label;

    /**
     * String value carried across the suspension so createConversation still has it once it
     * resumes.
     */
    public String L$0;

    public Object result;

    /**
     * completion is the caller's continuation; ContinuationImpl keeps it so the final value of
     * createConversation is passed back to that caller.
     */
    public CreateConversationRemoteContinuation(UserActionProcessorRemoteDataSource this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createConversation((Credential)null, (String)null, (String)null, (String)null, (String)null, (List)null, (Map)null, this);
    }
}
