/*
 * Resumption frame for the repository's updateConversationMetadata, whose state spans eight L$
 * slots; invokeSuspend records the awaited outcome, marks label and re-enters the method with this
 * frame so it carries on at the saved step.
 */
package app.conversation2;

import java.util.Map;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository", f = "UserActionProcessorRepository.kt", l = {246, 247, 248, 251, 245, 253}, m = "updateConversationMetadata")
public final class UpdateConversationMetadataRepositoryContinuation extends ContinuationImpl {
    public UserActionProcessorRepository L$0;

    // Untyped slots, so values of differing types can be held in each from one suspension to the
    // next.
    public Object L$1;

    public Object L$2;

    public Object L$3;

    // String locals kept across suspension points.
    public String L$4;

    public String L$5;

    public String L$6;

    // Map local preserved so it is still available after each resumption.
    public Map L$7;

    public Object result;

    public int label;

    public final UserActionProcessorRepository this$0;

    public UpdateConversationMetadataRepositoryContinuation(UserActionProcessorRepository this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateConversationMetadata((String)null, (Map)null, this);
    }
}
