/*
 * Resumption frame for the in-memory updateConversationMessages call: invokeSuspend stores the
 * awaited result, flags label and re-enters the method with this frame, from whose slots its
 * String, List, Mutex and flag can be restored.
 */
package app.conversation2;

import kotlinx.coroutines.sync.Mutex;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorInMemoryDataSource", f = "UserActionProcessorInMemoryDataSource.kt", l = 545, m = "updateConversationMessages")
public final class UpdateConversationMessagesInMemoryContinuation extends ContinuationImpl {
    public final UserActionProcessorInMemoryDataSource this$0;
    public int label;
    public UserActionProcessorInMemoryDataSource L$0;
    public String L$1;
    /**
     * List local preserved across the suspension.
     */
    public List L$2;
    public Mutex L$3;
    /**
     * Primitive boolean slot; it keeps the flag over the suspension without boxing it into an
     * object field.
     */
    public boolean Z$0;
    public Object result;

    public UpdateConversationMessagesInMemoryContinuation(UserActionProcessorInMemoryDataSource this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateConversationMessages((String)null, (List)null, false, this);
    }
}
