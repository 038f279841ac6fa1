/*
 * Resumes EffectProcessor.processCreateUserResult after it suspends. The fields keep the collected
 * list, the effects, the user and the create result for the call to read once it resumes.
 */
package app.conversation;

import app.message.User;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.EffectProcessor", f = "EffectProcessor.kt", l = {156}, m = "processCreateUserResult")
public final class ProcessCreateUserResultContinuation extends ContinuationImpl {
    // Raw list, so element types are not checked here.
    public ArrayList collected;
    public List effects;
    public User user;
    public ConversationStateAction.Result createUserResult;
    public Object result;
    public int label;
    public final EffectProcessor this$0;

    public ProcessCreateUserResultContinuation(EffectProcessor effectProcessor, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = effectProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks this object as resumed. Both arguments go as null, so the
        // resumed call depends on the fields saved here.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processCreateUserResult(null, null, this);
    }
}
