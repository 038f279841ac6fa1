/*
 * Lets the repository's getUserAuthToken suspend and later continue. When the coroutine resumes,
 * invokeSuspend saves the resumed value in result, sets the sign bit of label, and calls
 * getUserAuthToken again on the repository captured in the constructor, passing itself.
 */
package app.conversation3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository", f = "ConversationScreenRepository.kt", l = 475, m = "getUserAuthToken")
public final class GetUserAuthTokenContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConversationRepository repository;

    public GetUserAuthTokenContinuation(ConversationRepository conversationRepositoryObj, ContinuationImpl continuation) {
        super(continuation);
        this.repository = conversationRepositoryObj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getUserAuthToken(this);
    }
}
