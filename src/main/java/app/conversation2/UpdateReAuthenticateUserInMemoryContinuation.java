/*
 * Resumption frame for the in-memory updateReAuthenticateUser: invokeSuspend saves the awaited
 * outcome, marks label and calls the method again with this frame, which keeps its boolean flag
 * and Mutex across the pause.
 */
package app.conversation2;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorInMemoryDataSource", f = "UserActionProcessorInMemoryDataSource.kt", l = 545, m = "updateReAuthenticateUser")
public final class UpdateReAuthenticateUserInMemoryContinuation extends ContinuationImpl {
    public final UserActionProcessorInMemoryDataSource this$0;
    public int label;

    public UserActionProcessorInMemoryDataSource L$0;

    /**
     * kotlinx Mutex held over the suspension, so the same lock object is available afterwards.
     */
    public Mutex L$1;

    /**
     * Primitive slot for the boolean argument, kept so the value survives the suspension without
     * boxing.
     */
    public boolean Z$0;

    public Object result;

    public UpdateReAuthenticateUserInMemoryContinuation(UserActionProcessorInMemoryDataSource this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateReAuthenticateUser(false, this);
    }
}
