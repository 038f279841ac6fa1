package app.conversation2;

import kotlinx.coroutines.sync.Mutex;
import java.time.LocalDateTime;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Resumption state for updateConversationParticipants. Two strings, a LocalDateTime and the Mutex2
 * are kept across its single suspension point. They keep their argument order as L$1 to L$3.
 */
@DebugMetadata(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorInMemoryDataSource", f = "UserActionProcessorInMemoryDataSource.kt", l = 545, m = "updateConversationParticipants")
public final class UpdateConversationParticipantsInMemoryContinuation extends ContinuationImpl {
    public final UserActionProcessorInMemoryDataSource this$0;
    public int label;

    public UserActionProcessorInMemoryDataSource L$0;

    public String L$1;

    public String L$2;

    public LocalDateTime L$3;

    public Mutex L$4;

    public Object result;

    public UpdateConversationParticipantsInMemoryContinuation(UserActionProcessorInMemoryDataSource this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        // All three nulls are ignored on resumption. The values come from L$1 to L$3.
        return this.this$0.updateConversationParticipants((String)null, (String)null, (LocalDateTime)null, this);
    }
}
