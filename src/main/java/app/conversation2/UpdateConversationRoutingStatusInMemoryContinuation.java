/*
 * Resumption frame for the in-memory updateConversationRoutingStatus: invokeSuspend keeps the
 * awaited outcome and re-enters the method with this frame, whose slots carry the status, a String
 * and a Mutex across the pause.
 */
package app.conversation2;

import kotlinx.coroutines.sync.Mutex;
import app.message.RoutingStatus;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorInMemoryDataSource", f = "UserActionProcessorInMemoryDataSource.kt", l = 545, m = "updateConversationRoutingStatus")
public final class UpdateConversationRoutingStatusInMemoryContinuation extends ContinuationImpl {
    public final UserActionProcessorInMemoryDataSource this$0;
    public int label;

    public UserActionProcessorInMemoryDataSource L$0;

    /**
     * RoutingStatus value kept over the suspension.
     */
    public RoutingStatus L$1;

    /**
     * String local held alongside the status.
     */
    public String L$2;

    /**
     * kotlinx Mutex kept in the frame, so the same lock object is reachable once the method
     * continues.
     */
    public Mutex L$3;

    public Object result;

    public UpdateConversationRoutingStatusInMemoryContinuation(UserActionProcessorInMemoryDataSource this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateConversationRoutingStatus((RoutingStatus)null, (String)null, this);
    }
}
