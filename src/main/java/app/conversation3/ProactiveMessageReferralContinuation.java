/*
 * Continuation for the repository's getProactiveMessageReferral coroutine, which the annotation
 * shows suspending at two points. firstResult keeps an intermediate value between them. Each
 * resume stores the delivered value in result, flags label and calls back into the method on the
 * captured repository with a null first argument.
 */
package app.conversation3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository", f = "ConversationScreenRepository.kt", l = {348, 355}, m = "getProactiveMessageReferral")
public final class ProactiveMessageReferralContinuation extends ContinuationImpl {
    public Object firstResult;
    public Object result;
    public int label;
    public final ConversationRepository repository;

    public ProactiveMessageReferralContinuation(ConversationRepository conversationRepositoryObj, ContinuationImpl continuation) {
        super(continuation);
        this.repository = conversationRepositoryObj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        int i = ConversationRepository.index;
        return this.repository.getProactiveMessageReferral(null, this);
    }
}
