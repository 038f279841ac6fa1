/*
 * Adapts a SharedFlow into a Flow whose collect wraps the downstream collector before subscribing
 * to the source. Kind 0 wraps it in a LabelsMapCollector and collects the source as given. Any
 * other kind wraps it in a DeleteConfirmationCollector and collects the source as a
 * MutableStateFlow. In both paths collect hands back the suspension marker when the source
 * suspends and otherwise returns Unit.
 */
package address;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.coroutine.SuspendState;
import plus.changepayment.DeleteConfirmationCollector;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;

public final class FlowWrapper implements Flow {
    public final int kind;
    public final SharedFlow source;

    public FlowWrapper(SharedFlow sharedFlow, int i) {
        this.kind = i;
        this.source = sharedFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation2) {
        if (this.kind != 0) {
            DeleteConfirmationCollector deleteConfirmationCollector = new DeleteConfirmationCollector(flowCollector);
            // For a non-zero kind the source must really be a MutableStateFlow, or this cast
            // throws ClassCastException.
            Object result = ((MutableStateFlow) this.source).collect(deleteConfirmationCollector, continuation2);
            if (result == SuspendState.COROUTINE_SUSPENDED) {
               return result;
            } else {
                return Unit.INSTANCE;
            }
        }
        LabelsMapCollector labelsMapCollector = new LabelsMapCollector(flowCollector);
        Object result = this.source.collect(labelsMapCollector, continuation2);
        if (result == SuspendState.COROUTINE_SUSPENDED) {
           return result;
        }
        return Unit.INSTANCE;
    }
}
