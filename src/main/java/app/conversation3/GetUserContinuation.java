/*
 * Suspension frame for the repository's getUser coroutine, whose annotation lists four resume
 * points. firstResult preserves an intermediate value between them. Each resume stores the
 * delivered value, flags the label and calls getUser on the captured repository with this same
 * object.
 */
package app.conversation3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository", f = "ConversationScreenRepository.kt", l = {271, 279, 281, 288}, m = "getUser")
public final class GetUserContinuation extends ContinuationImpl {
    public Object firstResult;
    public Object result;
    public int label;
    public final ConversationRepository repository;

    public GetUserContinuation(ConversationRepository conversationRepositoryObj, ContinuationImpl continuation) {
        super(continuation);
        this.repository = conversationRepositoryObj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Reads the repository's static index into a local that nothing else here uses, then
        // re-enters getUser.
        int i = ConversationRepository.index;
        return this.repository.getUser(this);
    }
}
