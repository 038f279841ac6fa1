/*
 * Runs one of two actions chosen by kind and reads the current value of state at each invocation,
 * not at construction. Kind 0 dispatches callback on an AvailabilityUIState. Any other kind shows
 * the delete dialog for a CardUIState with callback.
 */
package availability.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import Y.n0_2;

import app.card.CardUIState;
import app.card.CardWidgetKt;

import kotlin.jvm.functions.Function1;

public final class StateUpdateAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final n0_2 state;

    public StateUpdateAction(Function1 callback, n0_2 state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    public Object invoke() {
        switch(kind) {
            case 0:
                ((AvailabilityUIState) this.state.getValue()).dispatch(this.callback);
                break;
            default:
                CardWidgetKt.showDeleteDialog((CardUIState) this.state.getValue(), this.callback);
                break;
        }

        return Unit.INSTANCE;
    }
}
