/*
 * Suspension frame for the repository's updateLocalStoredForm, whose annotation lists two resume
 * points. formId, field and firstRepository give the method slots to keep values across those
 * suspensions. Each resume stores the delivered value, flags label and calls the method on the
 * captured repository.
 */
package app.conversation3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import zendesk.ui.android.conversation.form.DisplayedField;

@DebugMetadata(c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository", f = "ConversationScreenRepository.kt", l = {431, 445}, m = "updateLocalStoredForm")
public final class UpdateLocalStoredFormContinuation extends ContinuationImpl {
    public ConversationRepository firstRepository;
    public DisplayedField field;
    public String formId;
    public Object result;
    public final ConversationRepository repository;
    public int label;

    public UpdateLocalStoredFormContinuation(ConversationRepository conversationRepositoryObj, ContinuationImpl continuation) {
        super(continuation);
        this.repository = conversationRepositoryObj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Null is passed for the three leading arguments, and this continuation is passed last.
        return this.repository.updateLocalStoredForm(null, null, null, this);
    }
}
