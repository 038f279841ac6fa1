package app.barcodesearch;

import kotlin.Unit;

import app.actions.Action;

public final class ConstantAction implements Action {
    public final int switching_field;

    public ConstantAction(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke() {
        // Every selector returns Unit.INSTANCE, so invoking this action has no other effect.
        switch (this.switching_field) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
