/*
 * Holds the suspended state of the view model's hideLoadMoreMessagesProgressBar. firstViewModel
 * and the ConversationState field give that method slots to carry values across its suspension
 * point. On resume, invokeSuspend saves the incoming value, sets the sign bit of label and calls
 * the method again on the captured view model.
 */
package app.conversation3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel;

@DebugMetadata(c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel", f = "ConversationScreenViewModel.kt", l = 1071, m = "hideLoadMoreMessagesProgressBar")
public final class HideLoadMoreContinuation extends ContinuationImpl {
    public ConversationScreenViewModel firstViewModel;
    public ConversationState state;
    public Object result;
    public final ConversationScreenViewModel viewModel;
    public int label;

    public HideLoadMoreContinuation(ConversationScreenViewModel conversationScreenViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = conversationScreenViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Null is passed for the first two arguments on re-entry, and this continuation is passed
        // in the last position.
        return this.viewModel.hideLoadMoreMessagesProgressBar(null, null, this);
    }
}
