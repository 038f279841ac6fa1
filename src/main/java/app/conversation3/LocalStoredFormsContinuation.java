/*
 * Suspension state for the repository's getLocalStoredForms coroutine. The forms map gives the
 * method a slot to hold data across its suspension point. On resume, the delivered value goes into
 * result and the label is flagged before the method is called again on the captured repository.
 */
package app.conversation3;

import java.util.LinkedHashMap;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository", f = "ConversationScreenRepository.kt", l = 456, m = "getLocalStoredForms")
public final class LocalStoredFormsContinuation extends ContinuationImpl {
    public LinkedHashMap forms;
    public Object result;
    public int label;
    public final ConversationRepository repository;

    public LocalStoredFormsContinuation(ConversationRepository conversationRepositoryObj, ContinuationImpl continuation) {
        super(continuation);
        this.repository = conversationRepositoryObj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The first argument is passed as null here, and this continuation is passed as the last
        // argument.
        return this.repository.getLocalStoredForms(null, this);
    }
}
