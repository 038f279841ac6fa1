/*
 * Paused state of the in-memory saveConversations call; invokeSuspend records the awaited outcome
 * and re-enters saveConversations with this frame, which resumes at the label it saved.
 */
package app.conversation2;

import kotlinx.coroutines.sync.Mutex;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorInMemoryDataSource", f = "UserActionProcessorInMemoryDataSource.kt", l = 545, m = "saveConversations")
public final class SaveConversationsInMemoryContinuation extends ContinuationImpl {
    public final UserActionProcessorInMemoryDataSource this$0;
    public int label;
    public UserActionProcessorInMemoryDataSource L$0;
    /**
     * List argument preserved over the suspension point.
     */
    public List L$1;
    /**
     * kotlinx Mutex kept in the frame, so the same lock object is available once the method
     * continues.
     */
    public Mutex L$2;
    public Object result;

    public SaveConversationsInMemoryContinuation(UserActionProcessorInMemoryDataSource this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveConversations((List)null, this);
    }
}
