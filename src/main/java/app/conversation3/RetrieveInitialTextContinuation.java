/*
 * Resumes the repository's retrieveInitialText coroutine after it suspends. invokeSuspend places
 * the delivered value in result, marks label with its sign bit, and calls retrieveInitialText on
 * the repository captured at construction. It passes null first and this continuation last.
 */
package app.conversation3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository", f = "ConversationScreenRepository.kt", l = 385, m = "retrieveInitialText")
public final class RetrieveInitialTextContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConversationRepository repository;

    public RetrieveInitialTextContinuation(ConversationRepository conversationRepositoryObj, ContinuationImpl continuation) {
        super(continuation);
        this.repository = conversationRepositoryObj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.retrieveInitialText(null, this);
    }
}
