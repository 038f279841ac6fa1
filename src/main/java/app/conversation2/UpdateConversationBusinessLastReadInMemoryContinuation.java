/*
 * Paused state of the in-memory updateConversationBusinessLastRead; invokeSuspend keeps the
 * awaited outcome and re-enters the method with this frame, so it continues with its String and
 * LocalDateTime locals restored.
 */
package app.conversation2;

import kotlinx.coroutines.sync.Mutex;
import java.time.LocalDateTime;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorInMemoryDataSource", f = "UserActionProcessorInMemoryDataSource.kt", l = 545, m = "updateConversationBusinessLastRead")
public final class UpdateConversationBusinessLastReadInMemoryContinuation extends ContinuationImpl {
    public final UserActionProcessorInMemoryDataSource this$0;
    public int label;

    public UserActionProcessorInMemoryDataSource L$0;

    /**
     * String local held across the suspension point.
     */
    public String L$1;

    /**
     * LocalDateTime value kept so it is still available after resuming.
     */
    public LocalDateTime L$2;

    /**
     * kotlinx Mutex reference carried over the suspension, so the same lock object is at hand
     * afterwards.
     */
    public Mutex L$3;

    public Object result;

    public UpdateConversationBusinessLastReadInMemoryContinuation(UserActionProcessorInMemoryDataSource this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateConversationBusinessLastRead((String)null, (LocalDateTime)null, this);
    }
}
