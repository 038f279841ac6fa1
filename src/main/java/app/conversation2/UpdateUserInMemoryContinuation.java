/*
 * Paused state of the in-memory updateUser; invokeSuspend stores what the awaited step produced,
 * sets the high bit of label and re-enters updateUser with this frame, so the user and Mutex held
 * before pausing are still at hand.
 */
package app.conversation2;

import kotlinx.coroutines.sync.Mutex;
import app.message.User;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorInMemoryDataSource", f = "UserActionProcessorInMemoryDataSource.kt", l = 545, m = "updateUser")
public final class UpdateUserInMemoryContinuation extends ContinuationImpl {
    public final UserActionProcessorInMemoryDataSource this$0;
    public int label;
    public UserActionProcessorInMemoryDataSource L$0;
    /**
     * User being written, kept across the suspension.
     */
    public User L$1;
    /**
     * kotlinx Mutex reference carried over the pause, so the same lock object is reachable after
     * resuming.
     */
    public Mutex L$2;
    public Object result;

    public UpdateUserInMemoryContinuation(UserActionProcessorInMemoryDataSource $this, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $this;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateUser((User) null, this);
    }
}
