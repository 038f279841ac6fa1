/*
 * A shared, stateless FlowCollector that accepts each ConnectionStatus a flow emits and returns
 * Unit without suspending or keeping anything.
 */
package app.conversation;

import conversation.kit.impl.ConnectionStatus;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class StateCollector<T> implements FlowCollector {
    /**
     * A single shared instance is enough, since the collector holds no state.
     */
    public static final StateCollector instance = new StateCollector<>();

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // The cast throws ClassCastException if the flow emits anything other than a
        // ConnectionStatus.
        ConnectionStatus connectionStatus = (ConnectionStatus) obj;
        return Unit.INSTANCE;
    }
}
