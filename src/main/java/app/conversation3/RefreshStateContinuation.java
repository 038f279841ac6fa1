/*
 * Keeps the suspended state of the view model's refreshState, which the annotation lists with
 * three resume points. Its fields hold a conversation, its id, a screen state, an intermediate
 * result, a ConversationState, a ConversationLoadState and a boolean, so that work can span
 * several suspensions. On each resume, invokeSuspend records the delivered value, flags label and
 * re-enters refreshState on the captured view model.
 */
package app.conversation3;

import app.message.Conversation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel;

@DebugMetadata(c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel", f = "ConversationScreenViewModel.kt", l = {814, 829, 842}, m = "refreshState")
public final class RefreshStateContinuation extends ContinuationImpl {
    public ConversationScreenViewModel firstViewModel;
    public Conversation conversation;
    public String conversationId;
    public tg.V_2 screenState;
    public Object firstResult;
    public ConversationState state;
    public ConversationLoadState loadState;
    public boolean flag;
    public Object result;
    public final ConversationScreenViewModel viewModel;
    public int label;

    public RefreshStateContinuation(ConversationScreenViewModel conversationScreenViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = conversationScreenViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // On this resume path the boolean argument is always false, and this continuation is
        // passed as the last argument.
        return this.viewModel.refreshState(false, this);
    }
}
