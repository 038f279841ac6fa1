/*
 * Resumption frame for the local data source's getConversation: invokeSuspend puts the awaited
 * outcome in result, marks label and calls getConversation again with this frame, so work resumes
 * from the stored state.
 */
package app.conversation2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorLocalDataSource", f = "UserActionProcessorLocalDataSource.kt", l = {92, 93}, m = "getConversation")
public final class GetConversationLocalContinuation extends ContinuationImpl {
    public final UserActionProcessorLocalDataSource this$0;
    // The low bits name the resume point; once invokeSuspend sets the sign bit, a label of 1 reads
    // as 0x80000001, which is -2147483647 as an int.
    public int label;

    public Object L$0;

    // String local kept alive across suspension, beside the untyped value in L$0.
    public String L$1;

    public Object result;

    public GetConversationLocalContinuation(UserActionProcessorLocalDataSource this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getConversation((String)null, this);
    }
}
