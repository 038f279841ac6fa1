/*
 * Holds the paused progress of the repository's persistComposerText, whose annotation lists two
 * resume points. firstRepository and text are slots kept across those suspensions. Each resume
 * saves the incoming value, sets the sign bit of label and calls persistComposerText on the
 * captured repository with this continuation.
 */
package app.conversation3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository", f = "ConversationScreenRepository.kt", l = {393, 395}, m = "persistComposerText")
public final class PersistComposerTextContinuation extends ContinuationImpl {
    public ConversationRepository firstRepository;
    public Object result;
    public final ConversationRepository repository;
    public String text;
    public int label;

    public PersistComposerTextContinuation(ConversationRepository conversationRepositoryObj, ContinuationImpl continuation) {
        super(continuation);
        this.repository = conversationRepositoryObj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.persistComposerText(null, null, this);
    }
}
