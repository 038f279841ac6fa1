/*
 * Relays a MutableStateFlow to a downstream collector through one of two wrapping collectors,
 * picked by kind. Kind 0 uses StateMappingCollector and any other value uses
 * TertiaryComponentsCollector.
 */
package address.autocomplete;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import plus.changepayment.TertiaryComponentsCollector;

public final class MappingFlow implements Flow {
    public final int kind;
    /**
     * Upstream state; each collect call starts its own collection of it.
     */
    public final MutableStateFlow source;

    public MappingFlow(MutableStateFlow source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object objCollect = this.source.collect(new StateMappingCollector<>(flowCollector), continuation);
                // Passes the suspension marker through unchanged so the caller suspends; any other
                // result ends this collect call with Unit.
                return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Unit.INSTANCE;
            default:
                Object objCollect2 = this.source.collect(new TertiaryComponentsCollector<>(flowCollector), continuation);
                return objCollect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect2 : Unit.INSTANCE;
        }
    }
}
