/*
 * Carries the paused state of the remote getAppUser call; invokeSuspend stores the value from the
 * awaited operation and re-enters getAppUser with this frame, so the call continues from its
 * recorded label.
 */
package app.conversation2;

import app.message.Credential;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRemoteDataSource", f = "UserActionProcessorRemoteDataSource.kt", l = 145, m = "getAppUser")
public final class GetAppUserRemoteContinuation extends ContinuationImpl {
    public final UserActionProcessorRemoteDataSource this$0;
    public int label;

    public UserActionProcessorRemoteDataSource L$0;

    /**
     * Credential kept across the suspension, next to the data source reference in L$0.
     */
    public Credential L$1;

    public Object result;

    /**
     * The completion passed here receives getAppUser's final value once the method returns without
     * suspending again.
     */
    public GetAppUserRemoteContinuation(UserActionProcessorRemoteDataSource this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getAppUser((Credential)null, (String)null, this);
    }
}
