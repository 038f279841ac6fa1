/*
 * Wraps a no-argument action that runs when invoked, and always returns Unit.
 */
package app.flowrow;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ForwardingAction implements Function0 {
    public final int kind;
    public final Function0 action;

    public ForwardingAction(Function0 function0, int kind) {
        this.kind = kind;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 2 call the action without a null check. Kind 3 and any other value call
        // it only when it is non-null. Every branch returns Unit.INSTANCE.
        Function0 target = this.action;
        switch (this.kind) {
            case 0:
                target.invoke();
                return Unit.INSTANCE;
            case 1:
                target.invoke();
                return Unit.INSTANCE;
            case 2:
                target.invoke();
                return Unit.INSTANCE;
            case 3:
                if (target != null) {
                    target.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (target != null) {
                    target.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
