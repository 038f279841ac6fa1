package app.orderfeedback;

import Fe.G_2;
import Fe.p_2;

import Y.n0_2;

// Dismiss callback: id 0 clears the state, otherwise it is set to a (false, null) pair
public final class StateReset implements Se.a_2 {
    public final n0_2 state;
    public final int id;

    /**
     * Takes the state first and the id last, the reverse of most callbacks here.
     */
    public StateReset(n0_2 state, int id) {
        this.id = id;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int v = this.id;
        n0_2 mutableState = this.state;
        switch (v) {
            case 0: {
                mutableState.setValue(null);
                return G_2.a;
            }
            default: {
                // A new pair is created on every call.
                p_2 pair = new p_2<>(Boolean.FALSE, null);
                mutableState.setValue(pair);
                return G_2.a;
            }
        }
    }
}
