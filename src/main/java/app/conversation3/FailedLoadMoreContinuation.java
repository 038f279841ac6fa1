/*
 * Keeps the paused state of the view model's failedLoadMoreMessagesProgressBar. Alongside result
 * and label, it holds a view-model reference and a ConversationState slot that can carry values
 * across the suspension. On resume it records the incoming value, flags the label and re-enters
 * the method on the captured view model.
 */
package app.conversation3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel;

@DebugMetadata(c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel", f = "ConversationScreenViewModel.kt", l = 1098, m = "failedLoadMoreMessagesProgressBar")
public final class FailedLoadMoreContinuation extends ContinuationImpl {
    public ConversationScreenViewModel firstViewModel;
    public ConversationState state;
    public Object result;
    public final ConversationScreenViewModel viewModel;
    public int label;

    public FailedLoadMoreContinuation(ConversationScreenViewModel conversationScreenViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = conversationScreenViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The two leading arguments are passed as null on this resume path, and the method
        // receives this continuation as its last argument.
        return this.viewModel.failedLoadMoreMessagesProgressBar(null, null, this);
    }
}
