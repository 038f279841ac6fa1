/*
 * Paused state of the in-memory updateConversationMetadata; invokeSuspend saves the awaited
 * outcome and re-enters the method with this frame, which carries the Conversation, Map and Mutex
 * it held before pausing.
 */
package app.conversation2;

import kotlinx.coroutines.sync.Mutex;
import app.message.Conversation;
import java.util.Map;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorInMemoryDataSource", f = "UserActionProcessorInMemoryDataSource.kt", l = 545, m = "updateConversationMetadata")
public final class UpdateConversationMetadataInMemoryContinuation extends ContinuationImpl {
    public final UserActionProcessorInMemoryDataSource this$0;
    public int label;

    public UserActionProcessorInMemoryDataSource L$0;

    /**
     * Conversation being updated, kept over the suspension.
     */
    public Conversation L$1;

    /**
     * Map value preserved so it is still there after resuming.
     */
    public Map L$2;

    /**
     * kotlinx Mutex kept in the frame, so the same lock object is at hand when the method
     * continues.
     */
    public Mutex L$3;

    public Object result;

    public UpdateConversationMetadataInMemoryContinuation(UserActionProcessorInMemoryDataSource this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateConversationMetadata((Conversation)null, (Map)null, this);
    }
}
