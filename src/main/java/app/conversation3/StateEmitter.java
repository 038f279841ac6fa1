/*
 * Collects ConversationState values from a flow and forwards each one to the coordinator's action
 * dispatcher. It wraps each value with the coordinator and view model captured at construction.
 * emit never suspends: it casts, dispatches and returns Unit at once.
 */
package app.conversation3;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenCoordinator;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel;

public final class StateEmitter<T> implements FlowCollector {
    public final ConversationScreenCoordinator coordinator;
    public final ConversationScreenViewModel viewModel;

    public StateEmitter(ConversationScreenCoordinator conversationScreenCoordinator, ConversationScreenViewModel conversationScreenViewModelObj) {
        this.coordinator = conversationScreenCoordinator;
        this.viewModel = conversationScreenViewModelObj;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Unchecked cast, so the flow must emit only ConversationState values, or a
        // ClassCastException is thrown here.
        ConversationState conversationState = (ConversationState) obj;
        ConversationScreenCoordinator coordinator = this.coordinator;
        // A new action is built for every emitted state, binding that state to this coordinator
        // and view model.
        coordinator.actions.dispatch(new ConversationStateAction(conversationState, coordinator, this.viewModel));
        return Unit.INSTANCE;
    }
}
