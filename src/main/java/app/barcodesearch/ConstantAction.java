package app.barcodesearch;

import app.core.UnitValue;

import app.actions.Action;

public final class ConstantAction implements Action {
    public final int switching_field;

    public ConstantAction(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke() {
        // Every selector returns UnitValue.INSTANCE, so invoking this action has no other effect.
        switch (this.switching_field) {
            case 0:
                return UnitValue.INSTANCE;
            case 1:
                return UnitValue.INSTANCE;
            default:
                return UnitValue.INSTANCE;
        }
    }
}
