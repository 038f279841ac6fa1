/*
 * Zero-argument dismiss callback that writes into one shared MutableState: id 0 stores null, and
 * any other id stores a Pair of false and null. The state must accept whatever value its id
 * writes.
 */
package app.orderfeedback;

import kotlin.Unit;
import kotlin.Pair;

import androidx.compose.runtime.MutableState;

// Dismiss callback: id 0 clears the state, otherwise it is set to a (false, null) pair
public final class StateReset implements kotlin.jvm.functions.Function0 {
    public final MutableState state;
    public final int id;

    public StateReset(MutableState state, int id) {
        this.id = id;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int v = this.id;
        MutableState mutableState = this.state;
        switch (v) {
            case 0: {
                mutableState.setValue(null);
                return Unit.INSTANCE;
            }
            default: {
                // A new Pair is built on every call.
                Pair pair = new Pair<>(Boolean.FALSE, null);
                mutableState.setValue(pair);
                return Unit.INSTANCE;
            }
        }
    }
}
