/*
 * Runs a stored Function0 and returns Unit. Kind 0 tolerates a null action by skipping it, while
 * kind 1 and any other kind invoke it directly and throw NullPointerException when it is null.
 */
package app.components2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class OptionalActionRunner implements Function0 {
    public final Function0 action;
    public final int kind;

    public OptionalActionRunner(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function0 function0 = this.action;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
