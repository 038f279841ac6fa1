/*
 * Resumable frame for the repository's latestClosedConversationId coroutine. On each resume,
 * invokeSuspend saves the delivered value into result and flags label with its sign bit. It then
 * calls latestClosedConversationId on the repository held since construction, handing over itself
 * so the call continues from where it suspended.
 */
package app.conversation3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository", f = "ConversationScreenRepository.kt", l = 303, m = "latestClosedConversationId")
public final class LatestClosedConversationIdContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConversationRepository repository;

    public LatestClosedConversationIdContinuation(ConversationRepository conversationRepositoryObj, ContinuationImpl continuation) {
        super(continuation);
        this.repository = conversationRepositoryObj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        int i = ConversationRepository.index;
        return this.repository.latestClosedConversationId(this);
    }
}
