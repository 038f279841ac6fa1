/*
 * Resumable frame for the repository's createConversation coroutine, whose annotation lists three
 * resume points. firstResult keeps an intermediate value across those suspensions, and result
 * receives the value each resume delivers before the method is re-entered on the captured
 * repository.
 */
package app.conversation3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository", f = "ConversationScreenRepository.kt", l = {250, 252, 258}, m = "createConversation")
public final class CreateConversationContinuation extends ContinuationImpl {
    public Object firstResult;
    public Object result;
    public int label;
    public final ConversationRepository repository;

    public CreateConversationContinuation(ConversationRepository conversationRepositoryObj, ContinuationImpl continuation) {
        super(continuation);
        this.repository = conversationRepositoryObj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label with the sign bit before re-entry so the callee treats this as a
        // continuation of the earlier call.
        this.label |= Integer.MIN_VALUE;
        int i = ConversationRepository.index;
        return this.repository.createConversation(this);
    }
}
