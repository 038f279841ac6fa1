/*
 * Keeps the paused state of the local data source's clear method: invokeSuspend saves the value
 * the awaited step delivered, flags the label and calls clear again with this frame as its
 * continuation, so clear can go on where it stopped.
 */
package app.conversation2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorLocalDataSource", f = "UserActionProcessorLocalDataSource.kt", l = {100, 101, 103}, m = "clear")
public final class ClearLocalContinuation extends ContinuationImpl {
    // Data source reference kept between suspension points of clear, so it is still at hand after
    // each resumption.
    public UserActionProcessorLocalDataSource L$0;

    public Object result;

    public int label;

    public final UserActionProcessorLocalDataSource this$0;

    public ClearLocalContinuation(UserActionProcessorLocalDataSource this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.clear(this);
    }
}
