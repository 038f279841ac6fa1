/*
 * Suspension frame for the repository's resolveConversation, whose annotation lists six resume
 * points. conversationId, the createIfMissing and forceRefresh flags, user and firstRepository
 * give the method slots to keep values between those suspensions. Each resume stores the incoming
 * value, flags label and re-enters the method on the captured repository.
 */
package app.conversation3;

import app.message.User;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository", f = "ConversationScreenRepository.kt", l = {189, 190, 196, 205, 210, 214}, m = "resolveConversation")
public final class ResolveConversationContinuation extends ContinuationImpl {
    public ConversationRepository firstRepository;
    public String conversationId;
    public boolean createIfMissing;
    public boolean forceRefresh;
    public Object result;
    public final ConversationRepository repository;
    public User user;
    public int label;

    public ResolveConversationContinuation(ConversationRepository conversationRepositoryObj, ContinuationImpl continuation) {
        super(continuation);
        this.repository = conversationRepositoryObj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Null and false are passed for the leading arguments here, and this continuation is
        // passed last.
        return this.repository.resolveConversation(null, false, false, this);
    }
}
