/*
 * Lets the repository's getRemoteConversation suspend and continue. invokeSuspend writes the
 * resumed value to result, sets the sign bit of label and calls getRemoteConversation on the
 * captured repository. It passes null as the first argument and this object as the continuation.
 */
package app.conversation3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository", f = "ConversationScreenRepository.kt", l = 366, m = "getRemoteConversation")
public final class RemoteConversationContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConversationRepository repository;

    public RemoteConversationContinuation(ConversationRepository conversationRepositoryObj, ContinuationImpl continuation) {
        super(continuation);
        this.repository = conversationRepositoryObj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getRemoteConversation(null, this);
    }
}
