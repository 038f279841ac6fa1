/*
 * Resumption frame for the in-memory saveConversation: invokeSuspend keeps the awaited outcome,
 * flags label and re-enters saveConversation with this frame so it resumes from the stored point.
 */
package app.conversation2;

import kotlinx.coroutines.sync.Mutex;
import app.message.Conversation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorInMemoryDataSource", f = "UserActionProcessorInMemoryDataSource.kt", l = 545, m = "saveConversation")
public final class SaveConversationInMemoryContinuation extends ContinuationImpl {
    public final UserActionProcessorInMemoryDataSource this$0;
    public int label;

    public UserActionProcessorInMemoryDataSource L$0;

    /**
     * Conversation being saved, held across the suspension.
     */
    public Conversation L$1;

    /**
     * kotlinx Mutex reference kept in the frame, so the same lock object is still at hand after
     * resuming.
     */
    public Mutex L$2;

    public Object result;

    public SaveConversationInMemoryContinuation(UserActionProcessorInMemoryDataSource this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveConversation((Conversation)null, this);
    }
}
