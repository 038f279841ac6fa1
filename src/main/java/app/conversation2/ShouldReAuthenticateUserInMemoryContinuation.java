/*
 * Resumption frame for the in-memory shouldReAuthenticateUser query: invokeSuspend stores what the
 * awaited step returned, flags label and calls the query again with this frame so it continues
 * from the stored state.
 */
package app.conversation2;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorInMemoryDataSource", f = "UserActionProcessorInMemoryDataSource.kt", l = 545, m = "shouldReAuthenticateUser")
public final class ShouldReAuthenticateUserInMemoryContinuation extends ContinuationImpl {
    public final UserActionProcessorInMemoryDataSource this$0;
    public int label;

    public UserActionProcessorInMemoryDataSource L$0;

    /**
     * kotlinx Mutex held over the suspension, so the lock object used before pausing is still
     * reachable afterwards.
     */
    public Mutex L$1;

    public Object result;

    /**
     * completion receives the query's final value once the method returns without suspending
     * again.
     */
    public ShouldReAuthenticateUserInMemoryContinuation(UserActionProcessorInMemoryDataSource this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.shouldReAuthenticateUser(this);
    }
}
